// Stand-in for the ad SDK, which no registry here serves: only the members that the app calls.
// It has no ads to give, so the app always takes its no-ad path.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner's place in a layout; it stays empty, as no ad is ever served. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request; the SDK fetches a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
