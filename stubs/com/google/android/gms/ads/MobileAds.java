// Stand-in for the Google Mobile Ads SDK, which is not served here: ads are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * There is no ad service to start.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
