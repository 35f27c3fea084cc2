// Stand-in for the ad SDK, which no registry here serves: only the members that the app calls.
// It has no ads to give, so the app always takes its no-ad path.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /** No ad is ever ready. */
    public boolean isLoaded() {
        // Always false here; the SDK answers true after loading.
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener adListener) {
    }
}
