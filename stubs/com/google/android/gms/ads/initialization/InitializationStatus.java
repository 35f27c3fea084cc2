// Stand-in for the ad SDK, which no registry here serves: only the members that the app calls.
// It has no ads to give, so the app always takes its no-ad path.
package com.google.android.gms.ads.initialization;

/**
 * Lacks the SDK's getAdapterStatusMap.
 */
public interface InitializationStatus {
}
