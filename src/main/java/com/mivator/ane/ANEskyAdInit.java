/*
 * AIR native-extension function that registers an ad-purchase callback with AppUtils for the
 * context's activity. Each purchase result becomes an "ANEskyADCoin" status event with the number
 * as text. Content show and dismiss become "ANEskyADShow" and "ANEskyADDismiss" events with level
 * "yes".
 */
package com.mivator.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.fendedex.model.AdBuyCallback;
import com.fendedex.model.AppUtils;
import com.mivator.extensions.CommonJavaContext;

public class ANEskyAdInit implements FREFunction {
	private CommonJavaContext _context = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject ret = null;

		_context = (CommonJavaContext) context;

		Log.i("ANEsky", "adinit-begin");

		AppUtils.initAdBuyCallback(_context.getActivity(), new AdBuyCallback() {
			@Override
			public void buyResultCallback(int result) {
				_context.dispatchStatusEventAsync("ANEskyADCoin", "" + result);
			}

			@Override
			public void onContentShow() {
				_context.dispatchStatusEventAsync("ANEskyADShow", "yes");
			}

			@Override
			public void onContentDismiss() {
				_context.dispatchStatusEventAsync("ANEskyADDismiss", "yes");
			}
		});

		Log.i("ANEsky", "adinit-end");

		return ret;
	}
}
