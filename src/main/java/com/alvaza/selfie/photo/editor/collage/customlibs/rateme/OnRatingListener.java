package com.alvaza.selfie.photo.editor.collage.customlibs.rateme;

import android.os.Parcelable;

/**
 * Told how the rate dialog was left, and how many stars were given. Parcelable, so it can travel
 * in the dialog's arguments.
 */
public interface OnRatingListener extends Parcelable {

    void onRating(RatingAction action, float rating);

    enum RatingAction {
        WENT_TO_STORE,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_CROSS,
        DISMISSED_WITH_BACK_OR_CLICK
    }
}
