/*
 * Checks the splash that the launcher opens: its two-second hand-off to the home screen,
 * cancelling that with back, drawing the bouncing dots, and stopping its timers on destroy.
 */
package com.pritetia.strategicmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The splash from the launcher intent, and its bouncing dots. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentShowsSplashThenHomeAfter2000ms() {
        SplashActivity splash = AppRun.startFromLauncher();
        assertTrue(splash.findViewById(R.id.dotsProgressBar) instanceof DotsProgressBar);

        // Setting the activity up already moves the clock on a few frames.
        AppRun.idle(1900);
        // Peeking leaves the intent queued, so followNext below can still take it.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        AppRun.idle(100);
        assertTrue(splash.isFinishing());
        Launcher_Activity home = (Launcher_Activity) AppRun.followNext(splash);
        assertTrue(home.findViewById(R.id.gallery).isShown());
    }

    @Test
    public void backOnSplashCancelsTheLaunch() {
        SplashActivity splash = AppRun.startFromLauncher();
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        AppRun.idle(2000);
        // Even past the full delay nothing starts, so back cancelled the pending hand-off.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Native graphics make draw paint real pixels, so getPixel can read the dot colours.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dotBouncesEvery300msInTheDotColours() {
        SplashActivity splash = AppRun.startFromLauncher();
        DotsProgressBar bar = splash.findViewById(R.id.dotsProgressBar);
        int active = splash.getColor(R.color.dotactive);
        int inactive = splash.getColor(R.color.dotinactive);
        // Six dots of radius 8, 7 px apart, centred as a row of 131 px.
        float firstX = (bar.getWidth() - 131) / 2f + 8;

        // The active dot walks from 0 to 5 and back, one step for each 300 ms idle below.
        for (int expected : new int[] {0, 1, 2, 3, 4, 5, 4, 3, 2, 1, 0, 1}) {
            Bitmap bitmap = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
            bar.draw(new Canvas(bitmap));
            for (int dot = 0; dot < 6; dot++) {
                // Centres are 16 + 7 = 23 px apart. y 8 is one radius down, the dots' centre line.
                int colour = bitmap.getPixel((int) (firstX + dot * 23), 8);
                assertEquals("dot " + dot, dot == expected ? active : inactive, colour);
            }
            AppRun.idle(300);
        }
    }

    @Test
    public void dotsStopWhenTheSplashIsDestroyed() {
        ActivityController<SplashActivity> splash =
                Robolectric.buildActivity(SplashActivity.class, AppRun.launchIntent()).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        AppRun.idle(300);
        // A zero next-task time means the looper has nothing queued, so no bounce is rescheduled
        // after destroy.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
