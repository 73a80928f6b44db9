// Stand-in for the Google Mobile Ads SDK, which is not served here: ads are not rebuilt.
package com.google.android.gms.ads;

/**
 * Callbacks of an interstitial ad. The stand-in calls onAdOpened and onAdClosed from show().
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
