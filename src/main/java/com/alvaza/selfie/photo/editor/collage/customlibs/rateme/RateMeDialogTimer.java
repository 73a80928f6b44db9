package com.alvaza.selfie.photo.editor.collage.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps, in SharedPreferences, the first launch's date, the launch count and whether the app was
 * rated.
 */
public class RateMeDialogTimer {
    private static final String PREFS = "rate_me";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String RATED = "rated";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Counts a launch; the first one also keeps the date.
     */
    public static void onStart(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getLong(FIRST_LAUNCH, 0) == 0) {
            editor.putLong(FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.putInt(LAUNCH_COUNT, prefs.getInt(LAUNCH_COUNT, 0) + 1);
        editor.apply();
    }

    /**
     * True once the app has been launched launchTimes times and installDays days have passed since
     * the first launch.
     */
    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences prefs = prefs(context);
        long firstLaunch = prefs.getLong(FIRST_LAUNCH, 0);
        return firstLaunch != 0
                && prefs.getInt(LAUNCH_COUNT, 0) >= launchTimes
                && System.currentTimeMillis() - firstLaunch >= installDays * DAY;
    }

    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(RATED, false);
    }

    public static void setOptOut(Context context, boolean rated) {
        prefs(context).edit().putBoolean(RATED, rated).apply();
    }
}
