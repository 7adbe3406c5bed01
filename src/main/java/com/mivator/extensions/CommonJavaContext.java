/*
 * Acts as the native side of an AIR extension: it relays the host activity's results and lifecycle
 * changes to AppUtils and gives ActionScript seven callable functions. The constructor subscribes
 * this context to the activity wrapper's result and state events, and dispose unsubscribes it.
 * Each forwarded call passes the activity returned by getActivity, so AppUtils always works on the
 * current host activity.
 */
package com.mivator.extensions;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.fendedex.model.AppUtils;
import com.mivator.ane.ANEskyADstart;
import com.mivator.ane.ANEskyAdInit;
import com.mivator.ane.ANEskyGoogleLogin;
import com.mivator.ane.ANEskyGuestLogin;
import com.mivator.ane.ANEskyInit;
import com.mivator.ane.ANEskyLogin;
import com.mivator.ane.ANEskyPay;

import java.util.HashMap;
import java.util.Map;

public class CommonJavaContext extends FREContext implements ActivityResultCallback, StateChangeCallback {
    /**
     * Subscribing in the constructor means every context created starts getting callbacks at once,
     * and keeps getting them until dispose runs.
     */
    public CommonJavaContext() {
        AndroidActivityWrapper.GetAndroidActivityWrapper().addActivityResultListener(this);
        AndroidActivityWrapper.GetAndroidActivityWrapper().addActivityStateChangeListner(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.i("ANE-onActivityResult", requestCode + "," + resultCode);
        // Every result is forwarded whatever its request code, so AppUtils must tell its own
        // requests apart.
        AppUtils.onActivityResult(this.getActivity(), requestCode, resultCode, intent);
    }

    @Override
    public void onActivityStateChanged(AndroidActivityWrapper.ActivityState activityState) {
        // Five states go to the AppUtils method of the same name. RESTARTED is only logged, and
        // any other state does nothing.
        switch(activityState){
            case RESUMED:
                Log.i("onActivityStateChanged", "RESUMED");
                AppUtils.onResume(this.getActivity());
                break;
            case PAUSED:
                Log.i("onActivityStateChanged", "PAUSED");
                AppUtils.onPause(this.getActivity());
                break;
            case STOPPED:
                Log.i("onActivityStateChanged", "STOPPED");
                AppUtils.onStop(this.getActivity());
                break;
            case STARTED:
                Log.i("onActivityStateChanged", "STARTED");
                AppUtils.onStart(this.getActivity());
                break;
            case DESTROYED:
                Log.i("onActivityStateChanged", "DESTROYED");
                AppUtils.onDestroy(this.getActivity());
                break;
            case RESTARTED:
                Log.i("onActivityStateChanged", "RESTARTED");
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void dispose() {
        // Removes the same listener the constructor added; without this the wrapper would keep
        // calling into a disposed context.
        AndroidActivityWrapper.GetAndroidActivityWrapper().removeActivityResultListener(this);
        AndroidActivityWrapper.GetAndroidActivityWrapper().removeActivityStateChangeListner(this);
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // The keys are the names ActionScript uses to call these functions. A new map with new
        // function objects is built on every call.
        Map<String, FREFunction> map = new HashMap<String, FREFunction>();
        map.put("init", new ANEskyInit());
        map.put("login", new ANEskyLogin());
        map.put("pay", new ANEskyPay());
        map.put("adinit", new ANEskyAdInit());
        map.put("adstart", new ANEskyADstart());
        map.put("googlelogin", new ANEskyGoogleLogin());
        map.put("guestlogin", new ANEskyGuestLogin());
        return map;
    }
}
