package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.AndroidActivityWrapper.ActivityState;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.facebook.login.LoginManager;
import com.fendedex.model.AppUtils;
import com.google.android.gms.games.GameHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Does the AIR runtime's part under Robolectric: loads the extension, hands its context the activity, calls
 * its functions with string arguments and keeps (and prints) every status event as "code level". It also
 * does the user's part on the sign-in screens that the calls start: the user goes through them.
 */
public final class AirHost {
    /**
     * Copy-on-write, so the test's reads stay whole if an event is added from another thread.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();
    /** The other screens started for a result. */
    public final List<Intent> otherScreens = new ArrayList<>();
    public final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
    public final Activity activity = controller.get();
    public final FREContext context;
    private final Map<String, FREFunction> functions;
    private final AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();

    public AirHost(boolean print) throws Exception {
        // The wrapper must hold the activity before the extension starts.
        wrapper.setActivity(activity);
        FREExtension extension = (FREExtension) Class.forName("com.mivator.extensions.TVExtension").getDeclaredConstructor().newInstance();
        extension.initialize();
        context = extension.createContext(null);
        context.setStatusEventListener((code, level) -> {
            events.add(code + " " + level);
            if (print) {
                System.out.println(code + " " + level);
            }
        });
        functions = context.getFunctions();
    }

    /** Calls a function as ActionScript does, then lets the work that it started finish. */
    public void call(String name, String... args) {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            // Every argument is passed as a string.
            objects[i] = FREObject.newObject(args[i]);
        }
        // An unknown function name throws NullPointerException here.
        functions.get(name).call(context, objects);
        settle();
    }

    /** Moves the activity to the state and tells the extension, as the runtime does. */
    public void moveTo(ActivityState state) {
        switch (state) {
            case STARTED: controller.start(); break;
            case RESUMED: controller.resume(); break;
            case PAUSED: controller.pause(); break;
            case STOPPED: controller.stop(); break;
            // Any other state destroys the activity.
            default: controller.destroy(); break;
        }
        // The controller moves first, so the extension is told of a state the activity is already
        // in.
        wrapper.onActivityStateChanged(state);
    }

    /** Runs the UI thread until no task has started or ended on the executor for half a second (10 s at most). */
    public void settle() {
        long start = System.currentTimeMillis();
        long quietSince = start;
        String seen = null;
        // Quiet means 500 ms with no change in task, completed or active counts and no screen
        // handled. The 10 s cap ends the wait even if it never goes quiet.
        while (System.currentTimeMillis() - quietSince < 500 && System.currentTimeMillis() - start < 10000) {
            ThreadPoolExecutor executor = AppUtils.getExecutor();
            String now = executor.getTaskCount() + " " + executor.getCompletedTaskCount() + " " + executor.getActiveCount();
            if (step() || !now.equals(seen)) {
                quietSince = System.currentTimeMillis();
                seen = now;
            }
        }
    }

    /** Runs the UI thread until the condition holds (10 s at most). */
    public void waitFor(BooleanSupplier condition) {
        long start = System.currentTimeMillis();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() - start > 10000) {
                // The events so far show how far the run got.
                throw new AssertionError("timed out; events: " + events);
            }
            step();
        }
    }

    /** Runs the UI thread and goes through a screen started for a result; true when there was one. */
    private boolean step() {
        boolean busy = false;
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started != null) {
            String action = started.intent.getAction();
            // Sign-in screens return OK at once with no data, as if the user had finished them.
            if (LoginManager.ACTION_LOGIN.equals(action) || GameHelper.ACTION_SIGN_IN.equals(action)) {
                wrapper.onActivityResult(started.requestCode, Activity.RESULT_OK, null);
            } else if (started.requestCode >= 0) {
                otherScreens.add(started.intent);
            }
            busy = true;
        }
        try {
            // The pause gives executor threads time to run between rounds.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return busy;
    }
}
