package com.pritetia.strategicmanagement;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * AdRequester - this class is responsible for requesting ad for banner ad view
 */
public class AdRequester {
    /**
     * Any exception, including one from a null adView, is caught and dropped, so callers get no
     * failure signal.
     */
    public void loadAd(AdView adView)
    {
        try
        {
            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);
        }
        catch (Exception e)
        {

        }
    }
}
