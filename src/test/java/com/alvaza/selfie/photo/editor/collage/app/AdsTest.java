package com.alvaza.selfie.photo.editor.collage.app;

import android.app.Activity;


import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void noMoreAds() {
        InterstitialAd.available = false;
    }

    /**
     * With an ad at hand it shows on every third call; each call finishes the activity, at once or
     * when the ad closes.
     */
    @Test
    public void interstitialShowsOnEveryThirdCall() {
        InterstitialAd.available = true;
        Ads ads = new Ads(RuntimeEnvironment.getApplication());
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            Activity activity = Robolectric.buildActivity(Activity.class).create().get();
            int shown = InterstitialAd.shown;
            ads.showInterstitial(activity);
            seen.append(InterstitialAd.shown > shown ? 'S' : '.');
            assertTrue(activity.isFinishing());
        }
        // The call count is shared by all instances, so the first show may come on any of the
        // first three calls.
        assertTrue(seen.toString(), seen.toString().matches("\\.{0,2}S\\.\\.S\\.\\..*"));
    }
}
