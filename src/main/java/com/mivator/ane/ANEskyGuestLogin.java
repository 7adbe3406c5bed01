/*
 * AIR native-extension function that starts a guest login through AppUtils and returns null at
 * once; the callback reports the outcome later.
 */
package com.mivator.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.fendedex.model.AppUtils;
import com.fendedex.model.LoginJsonCallback;
import com.mivator.extensions.CommonJavaContext;

public class ANEskyGuestLogin implements FREFunction {
	private CommonJavaContext _context = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject ret = null;

		_context = (CommonJavaContext) context;

		Log.i("ANEsky", "guest-login-begin");

		// The JSON is sent as an "ANEskyGuestLogin" event on success and on failure alike.
		AppUtils.guestLogin(_context.getActivity(), new LoginJsonCallback() {
			@Override
			public void callback(boolean state, final String jsonString) {
				Log.i("ANEsky", "login:" + (state ? "success" : "fail"));
				_context.dispatchStatusEventAsync("ANEskyGuestLogin", jsonString);
			}
		});

		Log.i("ANEsky", "guest-login-end");

		return ret;
	}
}
