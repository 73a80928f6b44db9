/*
 * Manages one interstitial ad per instance and places it in front of navigation: each show method
 * either shows a loaded ad and runs the follow-up action when the ad closes, or runs the action at
 * once if no ad is ready. The constructor starts the first load, and every show installs a
 * listener that loads the next ad on close, so later calls can find one ready. A static counter
 * shared by all instances paces only the Context variant, which finishes the activity whether or
 * not an ad appears.
 */
package com.alvaza.selfie.photo.editor.collage.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {
    private InterstitialAd mmInterstitialAd;
    private Context mContext;
    /**
     * Static, so the count carries across Ads instances and screens.
     */
    private static int countClickIntertitial = 1;
    private int MaxIntertitial = 4;

    /**
     * The ad unit id is stored Base64-encoded, decoded to bytes and turned into a String before
     * use; loading starts right away so an ad may be ready by the first show call.
     */
    public Ads(@NonNull Context context) {
        mContext = context;
        byte[] encodeBytes = Base64.decode("Y2EtYXBwLXB1Yi05OTUxNDM3NTg3MDkzMDQ4LzI1NjIwNTk2Mzg=", Base64.DEFAULT);
        mmInterstitialAd = new InterstitialAd(mContext);

        mmInterstitialAd.setAdUnitId(new String(encodeBytes));
        mmInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows an ad only when one is loaded and the counter has reached MaxIntertitial. Starting
     * from 1, the calls bring it to 2, 3 and then 4, so the third call after a reset can show an
     * ad. Otherwise the activity finishes straight away; when an ad is shown it finishes once the
     * ad closes.
     */
    public void showInterstitial(Context context) {
        ++countClickIntertitial;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded() && countClickIntertitial >= MaxIntertitial) {
            showAndContinue(context);
            // The reset runs right after show is called, not when the ad closes.
            countClickIntertitial = 1;
        } else {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Shows a loaded ad with no follow-up action; it increments the shared counter but does not
     * reset it, which moves the Context variant closer to showing.
     */
    public void showInterstitialEditor() {
        ++countClickIntertitial;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            mmInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mmInterstitialAd.show();
        }
    }

    /**
     * Starts the activity for cls either after a shown ad closes or, if no ad is loaded, at once;
     * this variant ignores the counter threshold.
     */
    public void showInterstitial(Class<?> cls) {
        ++countClickIntertitial;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            showAndContinue(cls);
            countClickIntertitial = 1;
        } else {
            // Starting from mContext instead of an activity may need FLAG_ACTIVITY_NEW_TASK on
            // Android when mContext is not an Activity.
            mContext.startActivity(new Intent(mContext, cls));
        }
    }

    public void showInterstitial(Intent intent) {
        ++countClickIntertitial;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            showAndContinue(intent);
            countClickIntertitial = 1;
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Shows a loaded ad with no navigation and leaves the counter unchanged; nothing happens when
     * no ad is loaded.
     */
    public void selfInterstitial(Intent intent) {
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            selfInvokerInter();
        }
    }

    private void selfInvokerInter() {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mmInterstitialAd.show();
    }

    /**
     * Each showAndContinue replaces the ad's listener, so only the action from the most recent
     * show runs when the ad closes.
     */
    private void showAndContinue(final Context context) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloading before the follow-up action starts the next ad's load while the user
                // moves on.
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        mmInterstitialAd.show();
    }

    private void showAndContinue(final Class<?> cls) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(new Intent(mContext, cls));
            }
        });
        mmInterstitialAd.show();
    }

    private void showAndContinue(final Intent intent) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });
        mmInterstitialAd.show();
    }
}
