/*
 * AIR native-extension function that reads a product and a payload from its first two arguments
 * and starts a purchase through AppUtils.
 */
package com.mivator.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.fendedex.model.AppUtils;
import com.mivator.extensions.CommonJavaContext;

public class ANEskyPay implements FREFunction {
	private CommonJavaContext _context = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject ret = null;

		_context = (CommonJavaContext) context;

		Log.i("ANE", "ANEtvPay");
		
		String product = null;
		String payLoad = null;

		try {
			product = args[0].getAsString();
			payLoad = args[1].getAsString();
		}catch (Exception e) { 
			_context.dispatchStatusEventAsync("ANEskyPay", e.toString());
			return null;
		} 
		
		AppUtils.startPay(_context.getActivity(), product, payLoad);

		return ret;
	}
}
