/*
 * AIR native-extension function that initialises AppUtils for the context's activity and then
 * calls its onCreate. It also registers a charge callback that forwards each payment result as an
 * "ANEskyPay" event. The outcome goes out as an "ANEskyInit" event carrying either "success" or
 * the exception text.
 */
package com.mivator.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.fendedex.model.AppUtils;
import com.fendedex.model.ChargeCallback;
import com.mivator.extensions.CommonJavaContext;

public class ANEskyInit implements FREFunction {
	
	@SuppressWarnings("unused")
	private CommonJavaContext _context = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject ret = null;
		boolean succeeded = false;

		_context = (CommonJavaContext) context;
		
		Log.i("ANEsky", "init-begin");
		
		try {
	
			AppUtils.initial(_context.getActivity());
			AppUtils.onCreate(_context.getActivity());
	
			AppUtils.initChargeCallback(new ChargeCallback() {
				@Override
				public void callback(final boolean state, final String id,
						final String orderId) {
					Log.i("ANEsky", "pay:" + state + ";" + id + ";" + orderId);
					// The level is state, id and orderId joined by semicolons, for example
					// "true;gem;42".
					_context.dispatchStatusEventAsync("ANEskyPay", state + ";" + id + ";" + orderId);
				}
			});
			succeeded = true;
		}catch (Exception e) { 
			Log.i("ANEsky", e.toString());
			_context.dispatchStatusEventAsync("ANEskyInit", e.toString());
			// Returning here skips the closing log line.
			return null;
		} finally {
			// "success" goes out only when nothing above failed; an error has had its own event.
			if (succeeded) {
				_context.dispatchStatusEventAsync("ANEskyInit", "success");
			}
		}

		Log.i("ANEsky", "init-end");
		return ret;
	}
}
