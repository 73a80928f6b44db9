// Stand-in for the Google Mobile Ads SDK, which is not served here: ads are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Never loads an ad: isLoaded stays false and loadAd calls no listener back. Only a test may set
 * available; then show() opens the ad and closes it at once, as a user closing it would.
 */
public class InterstitialAd {
    public static boolean available;
    public static int shown;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return available;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void show() {
        if (available) {
            shown++;
            if (adListener != null) {
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        }
    }
}
