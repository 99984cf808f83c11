package com.norvobex.chapter1and2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Starts the app under Robolectric the way a phone's launcher does, and follows its screens. */
final class AppStart {
    /** The clock when the last activity was started; setup() lets a frame pass after onResume. */
    static long started;

    private AppStart() {
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    static Activity launch() throws Exception {
        // Limited to this app's package, so another installed launcher never matches.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        // found.get(0) throws if the manifest declares no launcher activity. With several, the
        // first is taken.
        intent.setClassName(intent.getPackage(), found.get(0).activityInfo.name);
        return start(intent);
    }

    /** The launcher activity, then the screen that it opens once the splash's 3500 ms pass. */
    static Activity pastSplash() throws Exception {
        Activity splash = launch();
        // Counted from now, after setup() ran, so the splash's 3500 ms have surely passed.
        idle(3500);
        return next(splash);
    }

    /** Starts the activity that was last asked for from {@code from}, or returns null. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** The home screen as the app opens it: the splash, then the paywall's close button and its ad. */
    static MainActivity home() throws Exception {
        VilhiInapp paywall = (VilhiInapp) pastSplash();
        paywall.btn_close.performClick();
        // The ad reports back on a later loop pass, and only then is MainActivity asked for.
        idle(0);
        return (MainActivity) next(paywall);
    }

    /** The shown TextView in {@code view}'s tree whose text is {@code text}, or null. */
    static TextView withText(View view, String text) {
        // isShown leaves out views that are hidden or under a hidden ancestor, such as the pages
        // of tabs not selected.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // Depth first, in child order: the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void idle(long millis) {
        // Runs main-looper tasks as they fall due while moving the clock on by millis. 0 runs only
        // what is due now.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Read before setup(), so it is no later than the moment onResume posts its delays. Tests
        // count those delays from here.
        started = SystemClock.uptimeMillis();
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
