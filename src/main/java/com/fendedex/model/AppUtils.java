/*
 * Holds the SDK's shared static state, which initial must set up before any other call, because
 * preferences, resources and ServerApi all read appContext. The activity lifecycle hooks keep the
 * current activity and start and stop the play timer. Logins, payment, reload and downloads make
 * blocking server calls on the executor and post their results back with runOnUiThread. Each flow
 * keeps its callback in a static field, so a new call of the same kind replaces the callback of
 * the one before it. Results from the Facebook and Google sign-in screens return through
 * onActivityResult.
 */
package com.fendedex.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.android.billingclient.BillingClient;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.RewardedAd;
import com.google.android.gms.games.GameHelper;
import com.google.android.gms.games.GoogleAccount;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.fendedex.ffbl.gp.R;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The SDK's entry: the game's state and lifecycle, the logins, payment, rewarded ads, Facebook calls, server
 * calls and Bluetooth play. Work that blocks runs on the executor; results reach the UI thread.
 */
public final class AppUtils {
    /**
     * Request code for the Facebook login screen; onActivityResult passes results with this code
     * to LoginManager.
     */
    static final int FACEBOOK_REQUEST = 64206;
    /**
     * Request code for the Google sign-in screen; onActivityResult passes results with this code
     * to googleHelper.
     */
    static final int GOOGLE_REQUEST = 9001;
    /**
     * Request code for the achievements screen; onActivityResult does not route results with this
     * code.
     */
    static final int ACHIEVEMENTS_REQUEST = 9002;
    private static final String PREFERENCES = "fendedex";

    static final Logger logger = LoggerFactory.getLogger(AppUtils.class);
    /**
     * With no core threads and a SynchronousQueue, each task goes straight to an idle thread or to
     * a new one and never waits in a queue, so one slow server call cannot hold up another.
     * Threads left idle for 60 seconds end.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>());
    /**
     * The latest activity passed to initial, onCreate, onStart or onResume; onPause, onStop and
     * onDestroy leave it unchanged.
     */
    static Activity activity;
    /**
     * Set only by initial; preferences, getErrorMessage, isLargeScreen and every ServerApi call
     * read it, so they need initial to have run first.
     */
    static Context appContext;
    /** Seconds played, and the epoch second of the last tick. */
    static volatile long[] playTime = {0, 0};
    /**
     * Non-null while a timer thread started by onResume is live; onPause clears it so the next
     * onResume starts a new one.
     */
    private static Thread playTimer;
    /**
     * Holds only the latest login's callback; starting another login replaces it, including the
     * one that startPay sets.
     */
    static LoginCallback loginCallback;
    static PayCallback payCallback;
    /**
     * Set by connectFacebook so that later steps of that flow can report their outcome.
     */
    static BooleanCallback resultCallback;
    static GameHelper googleHelper;
    private static AdBuyCallback adBuyCallback;
    /**
     * Null until a load completes, and again after startAdBuy takes the ad.
     */
    private static RewardedAd rewardedAd;
    /**
     * These two fields pass the download request to DownloadActivity, which reads them in
     * onCreate; another downloadRecommendedApp call overwrites them.
     */
    static AppInfo downloadAppInfo;
    static RecDownloadCallback downloadCallback;
    /**
     * Set by ConnectTask once a Bluetooth socket connects; null until then.
     */
    static Connection connection;

    private AppUtils() {
    }

    public static ThreadPoolExecutor getExecutor() {
        return executor;
    }

    /**
     * Must run first: it stores the contexts, initialises the Facebook SDK and creates the
     * GameHelper that googleLogin and showAchievements use.
     */
    public static void initial(Activity a) {
        activity = a;
        appContext = a.getApplicationContext();
        FacebookSdk.sdkInitialize(appContext);
        googleHelper = new GameHelper();
    }

    public static void onCreate(Activity a) {
        activity = a;
    }

    public static void onStart(Activity a) {
        activity = a;
    }

    /**
     * The null check keeps repeated resumes from starting a second timer thread.
     */
    public static void onResume(Activity a) {
        activity = a;
        if (playTimer == null) {
            playTimer = new AppUtils$72$1();
            playTimer.start();
        }
    }

    /**
     * The thread is interrupted and the field cleared, so the next onResume starts a fresh timer.
     */
    public static void onPause(Activity a) {
        if (playTimer != null) {
            playTimer.interrupt();
            playTimer = null;
        }
    }

    /**
     * playTime[0] holds the seconds played counted so far.
     */
    public static void onStop(Activity a) {
        logger.info("play time:{}s", playTime[0]);
    }

    public static void onDestroy(Activity a) {
        logger.info("destroyed:{}", a);
    }

    /** Hands the results of the sign-ins that AppUtils started to them; other request codes are ignored. */
    public static void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
        // An exception from either handler is logged and not thrown, so the host activity's own
        // onActivityResult carries on.
        try {
            if (requestCode == FACEBOOK_REQUEST) {
                LoginManager.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == GOOGLE_REQUEST) {
                googleHelper.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            logger.warn("Exception", e);
        }
    }

    /**
     * One private preferences file holds the unid, location, cached values and the device id.
     */
    private static SharedPreferences preferences() {
        return appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Null until setUnid stores one; startPay signs in first when this is null.
     */
    public static String getUnid() {
        return preferences().getString("unid", null);
    }

    public static void setUnid(String unid) {
        preferences().edit().putString("unid", unid).apply();
    }

    public static void setLocation(String location) {
        preferences().edit().putString("location", location).apply();
    }

    public static void putCache(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * The first call stores a random UUID under device_id, and later calls return that same value
     * until the app's data is cleared. Both guest login and share-install tracking send this id.
     */
    private static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String deviceId = preferences.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }

    /** The text of the string resource named by a server answer's codeValue, or the codeValue itself. */
    public static String getErrorMessage(String codeValue) {
        // getIdentifier returns 0 when no string resource has that name, so a codeValue such as
        // "network_fail" resolves to that string's text, while an unknown name is returned
        // unchanged.
        int id = appContext.getResources().getIdentifier(codeValue, "string", appContext.getPackageName());
        return id == 0 ? codeValue : appContext.getString(id);
    }

    public static boolean isLargeScreen() {
        // The mask keeps only the size bits, so LARGE and XLARGE count as large screens and SMALL
        // and NORMAL do not.
        return (appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    static boolean isSuccess(JsonObject response) {
        // Only a code of exactly 1000 counts as success; a null response or one with no code
        // fails.
        return response != null && response.has("code") && response.get("code").getAsInt() == 1000;
    }

    /** Hands a login's bundle on as a JSON object of its strings ({} for none). */
    private static LoginCallback toLoginCallback(LoginJsonCallback callback) {
        // The TreeMap sorts the keys, so a bundle holding unid "7" and name "a" becomes
        // {"name":"a","unid":"7"}. A null bundle gives {}.
        return (success, bundle) -> {
            Map<String, Object> values = new TreeMap<>();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    values.put(key, bundle.getString(key));
                }
            }
            callback.callback(success, new JSONObject(values).toString());
        };
    }

    /**
     * Starts a Facebook login whose outcome reaches the caller as JSON through loginCallback.
     */
    public static void startLogin(Activity a, LoginJsonCallback callback) {
        loginCallback = toLoginCallback(callback);
        facebookLogin(a);
    }

    private static void facebookLogin(Activity a) {
        try {
            // A token leads to a Graph "me" request. With no token, a null error and a non-null
            // error run different UI-thread handlers. An exception thrown by logIn itself is
            // caught below.
            LoginManager.logIn(a, FACEBOOK_REQUEST, (token, error) -> {
                if (token != null) {
                    GraphRequest.newMeRequest(token, new AppUtils$37()).executeAsync();
                } else {
                    a.runOnUiThread(error == null ? new AppUtils$36$1(a) : new AppUtils$36$2(a));
                }
            });
        } catch (Exception e) {
            logger.warn("Exception", e);
            a.runOnUiThread(new AppUtils$33$1());
        }
    }

    /**
     * The server call runs on the executor. A null answer means the server was not reached, so the
     * caller gets false with an empty bundle and a toast. Any other answer, error codes included,
     * goes to the success handler.
     */
    public static void guestLogin(Activity a, LoginJsonCallback callback) {
        loginCallback = toLoginCallback(callback);
        getExecutor().execute(() -> {
            JsonObject response = ServerApi.guestLogin(getDeviceId(a));
            a.runOnUiThread(response != null ? new AppUtils$37$2$1(response) : () -> {
                loginCallback.callback(false, new Bundle());
                Toast.makeText(a, R.string.guest_login_error, Toast.LENGTH_LONG).show();
            });
        });
    }

    public static void googleLogin(Activity a, boolean loadFriends, LoginJsonCallback callback) {
        LoginCallback jsonCallback = toLoginCallback(callback);
        // Wraps the caller's callback so that the friend list is loaded only after a successful
        // login and only when loadFriends is true.
        loginCallback = (success, bundle) -> {
            jsonCallback.callback(success, bundle);
            if (success && loadFriends) {
                getExecutor().execute(new GoogleFriendsLoader());
            }
        };
        googleHelper.signIn(a, GOOGLE_REQUEST, account -> {
            if (account == null) {
                a.runOnUiThread(new AppUtils$42$1(loginCallback, false, new Bundle()));
                Toast.makeText(a, R.string.CODE_GPLUS_LOGIN_FAIL, Toast.LENGTH_LONG).show();
            } else {
                // The server login runs on the executor, and its answer is then posted to the UI
                // thread.
                getExecutor().execute(() -> a.runOnUiThread(new AppUtils$37$2$1(ServerApi.googleLogin(account.getId(), account.getDisplayName()))));
            }
        });
    }

    /** Loads the signed-in Google account's friends, then caches and uploads them. */
    static final class GoogleFriendsLoader implements Runnable {
        /**
         * Builds one entry per friend, holding the id, display name and the Google third-party
         * code, then passes the list to a further executor task.
         */
        @Override
        public void run() {
            List<JsonObject> friends = new ArrayList<>();
            for (GoogleAccount friend : googleHelper.loadFriends()) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("id", friend.getId());
                jsonObject.addProperty("name", friend.getDisplayName());
                jsonObject.addProperty("third_party", ThirdPartyType.GOOGLE.getCode());
                friends.add(jsonObject);
            }
            getExecutor().execute(new AppUtils$GoogleFriendsLoader$1(friends));
        }
    }

    /**
     * The store's purchase token is dropped here. This must run before startPay, which calls
     * payCallback.
     */
    public static void initChargeCallback(ChargeCallback callback) {
        payCallback = (success, appId, orderId, token) -> callback.callback(success, appId, orderId);
    }

    /** Buys the product through the store and has the game server record it; signs in first without a unid. */
    public static void startPay(Activity a, String appId, String orderId) {
        // With no unid, this call only starts a Facebook login; the login callback it stores is
        // handed the product and order for the purchase.
        if (getUnid() == null) {
            loginCallback = new AppUtils$40$1(a, appId, orderId);
            facebookLogin(a);
            return;
        }
        BillingClient.launchPurchase(a, appId, orderId, token -> {
            // A null token is reported as failure straight away on the calling thread. Otherwise
            // the server verifies the purchase on the executor, the purchase succeeds only on code
            // 1000, and the callback then runs on an executor thread.
            if (token == null) {
                payCallback.onPayResult(false, appId, orderId, null);
            } else {
                getExecutor().execute(() -> payCallback.onPayResult(
                        isSuccess(ServerApi.verifyPurchase(getUnid(), appId, orderId, token)), appId, orderId, token));
            }
        });
    }

    /**
     * Storing the callback and starting the first load together make isAdBuyEnabled true once that
     * load completes.
     */
    public static void initAdBuyCallback(Activity a, AdBuyCallback callback) {
        adBuyCallback = callback;
        loadRewardedAd(a);
    }

    private static void loadRewardedAd(Context context) {
        RewardedAd.load(context, ad -> rewardedAd = ad);
    }

    /**
     * True only when a callback is set and an ad has loaded and not yet been shown.
     */
    public static boolean isAdBuyEnabled() {
        return adBuyCallback != null && rewardedAd != null;
    }

    /** Shows the loaded ad, hands on its reward, then loads the next one. */
    public static void startAdBuy() {
        // The ad is taken and the field cleared before it is shown, so each ad is shown once and
        // isAdBuyEnabled is false until the next load completes. Call this only when
        // isAdBuyEnabled is true, or ad is null.
        RewardedAd ad = rewardedAd;
        AdBuyCallback callback = adBuyCallback;
        rewardedAd = null;
        // The ad passes its reward to buyResultCallback. Dismissal both notifies the callback and
        // loads the next ad.
        ad.show(callback::onContentShow, callback::buyResultCallback, () -> {
            callback.onContentDismiss();
            loadRewardedAd(appContext);
        });
    }

    /** Signs in to Facebook and connects that account to the signed-in player; the callback hears the outcome. */
    public static void connectFacebook(Activity a, BooleanCallback callback) {
        // With no token the caller hears false at once. Otherwise the user request continues the
        // flow, which can report through resultCallback.
        resultCallback = callback;
        LoginManager.logIn(a, FACEBOOK_REQUEST, (token, error) -> {
            if (token == null) {
                callback.callback(false);
            } else {
                GraphRequest.newMeRequest(token, new AppUtils$9()).executeAsync();
            }
        });
    }

    static void connectFacebookUser(boolean confirmed, JSONObject user) {
        // Runs on the executor because it makes a server call.
        getExecutor().execute(new AppUtils$8(user, confirmed));
    }

    public static void loadFacebookFriends() {
        GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), new AppUtils$19()).executeAsync();
    }

    public static void inviteFriends(Activity a, AppInviteRef ref) {
        new FacebookCalls(a).invite(ref.getAppLinkUrl(), new AppUtils$28$1(ref));
    }

    public static void likePage(Activity a, String pageId, LikePageCallback callback) {
        new FacebookCalls(a).like(pageId, new AppUtils$29$1(callback, pageId));
    }

    /** Hands the callback the page's FbLikedStatus, or null when the page can't be read. */
    public static void queryLikedStatus(Activity a, String pageId, ArgCallback callback) {
        // The same FacebookCalls instance is handed to the page-query callback so that it can make
        // a further query.
        FacebookCalls calls = new FacebookCalls(a);
        calls.queryPage(pageId, new AppUtils$30$1(callback, calls));
    }

    public static void shareContent(Activity a, ShareContentRef ref) {
        new FacebookCalls(a).share(ref.getLink(), new AppUtils$31$1(ref));
    }

    public static void shareInstall(String appId, String shareId, String token) {
        getExecutor().execute(new AppUtils$1$1(appId, shareId, token));
    }

    static void callShareInstall(Context context, String appId, String shareId, String token) {
        // The device id links this install report to the id that guest login uses; the server's
        // answer is only logged.
        logger.info("share install:{}", ServerApi.shareInstall(appId, shareId, token, getDeviceId(context)));
    }

    /** Reloads the player's data from the server; the callback gets the data, or the failure's text. */
    public static void reload(Activity a, ResultCallback callback) {
        // The progress dialog is shown on the caller's thread and passed along so the UI-thread
        // result handler can close it.
        ProgressDialog dialog = ProgressDialog.show(a, null, a.getString(R.string.loading_status));
        getExecutor().execute(() -> {
            JsonObject response = ServerApi.reload(getUnid());
            boolean success = isSuccess(response);
            JsonObject data = success ? response.getAsJsonObject("data") : null;
            // Success gives the data object's JSON text. An error answer with a codeValue gives
            // that code's resource text or the code itself. A null answer, or one with no
            // codeValue, gives the network_fail text.
            String message = success ? data.toString()
                    : response != null && response.has("codeValue") ? getErrorMessage(response.get("codeValue").getAsString())
                    : a.getString(R.string.network_fail);
            a.runOnUiThread(new AppUtils$12$1(success, data, dialog, callback, message));
        });
    }

    /** Asks the server for the recommended app and starts DownloadActivity to download it. */
    public static void downloadRecommendedApp(Activity a, String appId, RecDownloadCallback callback) {
        ProgressDialog dialog = ProgressDialog.show(a, null, a.getString(R.string.loading_status));
        getExecutor().execute(() -> {
            // appInfo is null when the server call fails. The static fields are set before the
            // UI-thread handler runs, so DownloadActivity can read them.
            AppInfo appInfo = ServerApi.getAppInfo(appId);
            downloadAppInfo = appInfo;
            downloadCallback = callback;
            a.runOnUiThread(new AppUtils$45$1(appInfo, dialog, callback, a));
        });
    }

    public static void showAchievements(Activity a) {
        VoidCallback completion = new AppUtils$55$1();
        googleHelper.showAchievements(a, ACHIEVEMENTS_REQUEST, completion::callback);
    }

    public static void openUrl(Activity a, String url) {
        // The URL is handled on the UI thread whatever thread calls this.
        a.runOnUiThread(new AppUtils$69$1(url, a));
    }

    /** Opens the device search on the UI thread; the listener hears the connection to the device tapped. */
    public static void startBluetoothSearch(Activity a, ConnectionListener listener) {
        a.runOnUiThread(() -> {
            // The registry registers its broadcast receiver before discovery starts, so found
            // devices are recorded.
            DeviceRegistry.getInstance(a);
            new BluetoothSearchDialog(a, listener).show();
            BluetoothAdapter.getDefaultAdapter().startDiscovery();
        });
    }

    /**
     * Null until a Bluetooth connection has been made.
     */
    public static Connection getConnection() {
        return connection;
    }
}
