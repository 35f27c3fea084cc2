// Stand-in for the ad SDK, which no registry here serves: only the members that the app calls.
// It has no ads to give, so the app always takes its no-ad path.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Nothing to set up: tells the listener at once that initialisation is complete. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The SDK calls back only after its own setup finishes.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
