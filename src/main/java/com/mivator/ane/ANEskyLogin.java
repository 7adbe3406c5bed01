/*
 * AIR native-extension function that starts the login flow through AppUtils and returns null at
 * once; the result arrives later through the callback.
 */
package com.mivator.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.fendedex.model.AppUtils;
import com.fendedex.model.LoginJsonCallback;
import com.mivator.extensions.CommonJavaContext;

public class ANEskyLogin implements FREFunction {
	private CommonJavaContext _context = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject ret = null;

		_context = (CommonJavaContext) context;

		Log.i("ANEsky", "login-begin");

		// The JSON is dispatched as an "ANEskyLogin" event whatever the state.
		AppUtils.startLogin(_context.getActivity(), new LoginJsonCallback() {
			@Override
			public void callback(boolean state, final String jsonString) {
				Log.i("ANEsky", "login:" + (state ? "success" : "fail"));
				_context.dispatchStatusEventAsync("ANEskyLogin", jsonString);
			}
		});

		Log.i("ANEsky", "login-end");

		return ret;
	}
}
