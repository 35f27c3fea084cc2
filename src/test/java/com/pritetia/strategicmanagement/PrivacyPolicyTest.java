/*
 * Opens the policy screen through the home menu under a chosen network state. That state is set on
 * the shadow of the system connectivity service before the activity is built. The tests check
 * which page loads, the progress dialog, the toast and the exits. The last test drives
 * ConnectivityChecker directly with the same network settings.
 */
package com.pritetia.strategicmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The privacy policy page, online and offline, and the connectivity check. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager decides which active network the app sees.
     */
    private final ConnectivityManager connectivity =
            (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    private PrivacyPolicyActivity openPolicyFromHome() {
        Launcher_Activity home = AppRun.home();
        AppRun.privacyMenu(home).performItemClick(null, 0, 0);
        return (PrivacyPolicyActivity) AppRun.followNext(home);
    }

    /**
     * Builds a Wi-Fi NetworkInfo whose availability and connected state are set separately, so
     * each condition can fail alone.
     */
    private static NetworkInfo network(boolean available, boolean connected) {
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, available,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void onlineLoadsRemotePolicyAndClosesDialogWhenLoaded() {
        shadowOf(connectivity).setActiveNetworkInfo(network(true, true));
        PrivacyPolicyActivity policy = openPolicyFromHome();
        WebView webView = policy.findViewById(R.id.webView1);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("https://policy-pages.example/2018/12/1.html", url);

        // The latest dialog is the progress dialog the activity shows while the page loads.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Robolectric never loads the page, so the test calls the activity's own client to end the
        // load.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertFalse(progress.isShowing());

        policy.findViewById(R.id.fback).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void offlineLoadsShippedPolicyAndAsksToConnect() throws Exception {
        // With no active network, the policy comes from the assets.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PrivacyPolicyActivity policy = openPolicyFromHome();
        assertEquals("file:///android_asset/Privacypolicy.html",
                shadowOf((WebView) policy.findViewById(R.id.webView1)).getLastLoadedUrl());
        // Opening the asset throws IOException if the page is not packaged.
        app.getAssets().open("Privacypolicy.html").close();
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());

        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void connectedOnlyWithAnActiveAvailableConnectedNetwork() {
        ConnectivityChecker checker = ConnectivityChecker.getInstance(app);

        shadowOf(connectivity).setActiveNetworkInfo(network(true, true));
        // Only available and connected together count. Either half missing, or a null network,
        // gives false.
        assertTrue(checker.isConnected(app));
        shadowOf(connectivity).setActiveNetworkInfo(network(true, false));
        assertFalse(checker.isConnected(app));
        shadowOf(connectivity).setActiveNetworkInfo(network(false, true));
        assertFalse(checker.isConnected(app));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(checker.isConnected(app));
    }
}
