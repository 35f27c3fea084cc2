/*
 * Covers each control on the home screen: the gallery button, rate with its web fallback, the two
 * entries of the privacy menu, the back key and the banner views. Each test gets a fresh home
 * screen through the whole launch chain. It reads what the screen started by popping Robolectric's
 * queue of started activities.
 */
package com.pritetia.strategicmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home screen after the splash. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Must equal the app's package name, which the rate and share intents append.
     */
    private static final String PACKAGE = "com.pritetia.strategicmanagement";

    private Launcher_Activity home;

    @Before
    public void startApp() {
        home = AppRun.home();
    }

    private Intent nextStarted() {
        // Pops the intent, so each call returns the next activity started.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void galleryOpensSectionList() {
        home.findViewById(R.id.gallery).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // No dialog comes between the tap and the list.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateOpensStoreOrElseItsWebAddress() {
        home.findViewById(R.id.rate).performClick();
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // In Robolectric's default mode activities are not checked, so the market intent starts
        // though nothing handles it.
        assertEquals("market://details?id=" + PACKAGE, market.getDataString());

        // No store app: only a browser handles the web address.
        ComponentName browser = new ComponentName("test.browser", "test.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);
        // From here, starting an intent with no matching activity fails. The market link, which no
        // app now handles, must fall back to the http address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        home.findViewById(R.id.rate).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + PACKAGE, store.getDataString());
    }

    @Test
    public void privacyMenuOpensPolicyAndSharesTheApp() {
        ListView menu = AppRun.privacyMenu(home);
        assertEquals(2, menu.getAdapter().getCount());
        assertEquals("Privacy policy", menu.getAdapter().getItem(0).toString());
        assertEquals("Tell a friend", menu.getAdapter().getItem(1).toString());

        // Clicks position 0 with id 0 and no row view.
        menu.performItemClick(null, 0, 0);
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Opens the menu again with a fresh tap before picking the share entry at position 1.
        AppRun.privacyMenu(home).performItemClick(null, 1, 1);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Take a look at:", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String tellAFriend = home.getString(R.string.tellafriend);
        assertTrue(tellAFriend.endsWith("?id="));
        // The share text is the tellafriend string with the package name appended after its
        // trailing ?id=.
        assertEquals(tellAFriend + PACKAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backKeyGoesToTheHomeScreen() {
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
        // Masking the flags lets other flags be set as well.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void bannerRequestReachesTheAdViewOfEachLayout() {
        // Both layouts inflate their adView as an AdView.
        assertTrue(home.findViewById(R.id.adView) instanceof AdView);
        assertTrue(AppRun.sectionList().findViewById(R.id.adView) instanceof AdView);

        RecordingAdView adView = new RecordingAdView(home);
        // RecordingAdView keeps the request instead of loading it, so a non-null value proves
        // loadAd passed one.
        new AdRequester().loadAd(adView);
        assertNotNull(adView.request);
        // A missing view is swallowed.
        new AdRequester().loadAd(null);
    }

    /**
     * Captures the request given to loadAd so the test can check that one arrived.
     */
    static class RecordingAdView extends AdView {
        AdRequest request;

        RecordingAdView(Context context) {
            // No attributes: the view is made in code, not inflated.
            super(context, null);
        }

        @Override
        public void loadAd(AdRequest adRequest) {
            request = adRequest;
        }
    }
}
