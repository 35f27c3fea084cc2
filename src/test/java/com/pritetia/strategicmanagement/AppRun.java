/*
 * Drives the app's chain of activities under Robolectric. It builds the activity named by the
 * launcher intent, then moves on by taking the intent each activity started and building that one
 * with setup. Nothing starts by itself. Time passes only through idle, which advances the main
 * looper, so delayed starts fire only when a caller idles long enough.
 */
package com.pritetia.strategicmanagement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Runs the app as its launcher starts it, and follows the activities that it starts. */
final class AppRun {

    static Intent launchIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static SplashActivity startFromLauncher() {
        return (SplashActivity) open(launchIntent());
    }

    static Launcher_Activity home() {
        SplashActivity splash = startFromLauncher();
        // The splash starts the home screen only after 2000 ms of looper time.
        idle(2000);
        return (Launcher_Activity) followNext(splash);
    }

    static MainActivity sectionList() {
        Launcher_Activity home = home();
        home.findViewById(R.id.gallery).performClick();
        return (MainActivity) followNext(home);
    }

    /** Taps `privacy` on the home screen and returns the list of the popup menu that it shows. */
    static ListView privacyMenu(Launcher_Activity home) {
        home.findViewById(R.id.privacy).performClick();
        // Runs the posted work so the popup window exists before it is read.
        idle(0);
        return findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    /**
     * Searches depth first and returns the first ListView, or null when the tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    static Activity followNext(Activity from) {
        // Takes the intent off the queue of started activities, so a second call sees the next
        // one. With nothing started, open fails on the null intent.
        return open(shadowOf(from).getNextStartedActivity());
    }

    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
