/*
 * AIR native-extension function that starts the ad purchase flow through AppUtils only when
 * AppUtils reports it enabled, and logs which branch ran. It always returns null to ActionScript.
 */
package com.mivator.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.fendedex.model.AppUtils;
import com.mivator.extensions.CommonJavaContext;

public class ANEskyADstart implements FREFunction {
	@SuppressWarnings("unused")
	private CommonJavaContext _context = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject ret = null;

		_context = (CommonJavaContext) context;

		Log.i("ANEsky", "ADstart-begin");

		if (AppUtils.isAdBuyEnabled()) {
			Log.i("ANEsky", "isAdBuyEnabled:true");
			
			AppUtils.startAdBuy();
		} else {
			Log.i("ANEsky", "isAdBuyEnabled:false");
		}

		Log.i("ANEsky", "ADstart-end");
		
		return ret;
	}
}
