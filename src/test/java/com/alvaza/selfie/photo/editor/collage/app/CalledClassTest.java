/*
 * Drives the rate-me dialog that CalledClass shows over MainActivity and checks where each choice
 * leads. Sharing sends a store link. A high rating opens the store page and marks the app rated. A
 * low rating with feedback refused closes everything and starts nothing. A last test checks that
 * MainActivity shows the dialog on its own only after enough launches and days, and not after an
 * opt-out.
 */
package com.alvaza.selfie.photo.editor.collage.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvaza.selfie.photo.editor.collage.R;
import com.alvaza.selfie.photo.editor.collage.activity.MainActivity;
import com.alvaza.selfie.photo.editor.collage.activity.SaveActivity;
import com.alvaza.selfie.photo.editor.collage.customlibs.rateme.RateMeDialogTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalledClassTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Set before the activity is built, so each test starts from 1. The share and refusal
        // paths change it to -1, and the high-rating path keeps it.
        SaveActivity.rate_type = 1;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private DialogFragment rateDialog() {
        // Runs pending main-loop work first, so a dialog fragment just committed is attached
        // before the lookup. Returns null when no dialog is showing or it was dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
    }

    private DialogFragment showRateMe() {
        CalledClass.showRateMe(activity);
        return rateDialog();
    }

    @Test
    public void sharingTheAppSendsTheStoreLink() {
        DialogFragment dialog = showRateMe();
        TextView name = dialog.getDialog().findViewById(R.id.rate_app_name);
        assertEquals(activity.getString(R.string.app_name), name.getText().toString());

        dialog.getDialog().findViewById(R.id.rate_share).performClick();
        // The share button starts a chooser, which carries the actual ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
        assertEquals(-1, SaveActivity.rate_type);
    }

    @Test
    public void highRatingOpensTheStorePage() {
        DialogFragment dialog = showRateMe();
        ((RatingBar) dialog.getDialog().findViewById(R.id.rate_stars)).setRating(5);
        // With five stars, OK leads straight to an ACTION_VIEW of the store page and the rating is
        // recorded.
        dialog.getDialog().findViewById(R.id.rate_ok).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("?id=" + activity.getPackageName()));
        assertTrue(RateMeDialogTimer.wasRated(activity));
        assertEquals(1, SaveActivity.rate_type);
    }

    @Test
    public void lowRatingWithFeedbackRefused() {
        DialogFragment dialog = showRateMe();
        ((RatingBar) dialog.getDialog().findViewById(R.id.rate_stars)).setRating(2);
        dialog.getDialog().findViewById(R.id.rate_ok).performClick();
        // With two stars, OK opens an alert dialog instead. Its negative button closes both
        // dialogs, starts no activity and leaves the app unrated.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(rateDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(RateMeDialogTimer.wasRated(activity));
        assertEquals(-1, SaveActivity.rate_type);
    }

    /**
     * MainActivity counts its launch, then asks CalledClass.RateUs, which wants 6 launches over 3
     * days and no rating yet.
     */
    @Test
    public void rateUsWaitsForLaunchesAndDays() {
        // The single launch counted in setUp is not enough, so no dialog yet.
        assertNull(rateDialog());
        for (int i = 0; i < 4; i++) {
            RateMeDialogTimer.onStart(activity);
        }
        // The four starts above make five counted launches, so the next MainActivity launch is the
        // sixth. The first launch is backdated by 3 days (259,200,000 ms), so both conditions hold
        // on that launch.
        activity.getSharedPreferences("rate_me", Context.MODE_PRIVATE).edit()
                .putLong("first_launch", System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L).apply();
        // rateDialog reads the activity field, so reassigning it points the check at the new
        // activity's fragment manager.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(rateDialog().getDialog().isShowing());

        // After the opt-out, a further launch shows no dialog even though launches and days still
        // suffice.
        RateMeDialogTimer.setOptOut(activity, true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(rateDialog());
    }
}
