package com.alvaza.selfie.photo.editor.collage.customlibs.rateme;

import android.util.Log;

/**
 * The listener to extend: it only logs the outcome.
 */
public abstract class DefaultOnRatingListener implements OnRatingListener {

    @Override
    public void onRating(RatingAction action, float rating) {
        Log.d("RateMeDialog", action.name() + " " + rating);
    }
}
