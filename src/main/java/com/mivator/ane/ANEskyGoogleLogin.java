/*
 * AIR native-extension function that starts a Google login through AppUtils and returns null at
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

public class ANEskyGoogleLogin implements FREFunction {
	
	@SuppressWarnings("unused")
	private CommonJavaContext _context = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject ret = null;

		_context = (CommonJavaContext) context;

		Log.i("ANEsky", "google-login-begin");

		// The login JSON goes out as an "ANEskyGoogleLogin" event whether state is true or false;
		// state only reaches the log.
		AppUtils.googleLogin(_context.getActivity(), true, new LoginJsonCallback() {
			@Override
			public void callback(boolean state, final String jsonString) {
				Log.i("ANEsky", "login:" + (state ? "success" : "fail"));
				_context.dispatchStatusEventAsync("ANEskyGoogleLogin", jsonString);
			}
			
		});

		Log.i("ANEsky", "google-login-end");

		return ret;
	}
}
