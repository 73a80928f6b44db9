/*
 * Decides when to show a rate-the-app dialog and builds it with the app's colours, icon, share
 * button and email feedback option. RateUs shows it only when the rating timer allows and the app
 * is not recorded as rated, while showRateMe shows it unconditionally. The rating callback treats
 * some dismiss and refuse actions as not rated and updates shared state for them.
 */
package com.alvaza.selfie.photo.editor.collage.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.alvaza.selfie.photo.editor.collage.R;
import com.alvaza.selfie.photo.editor.collage.activity.SaveActivity;
import com.alvaza.selfie.photo.editor.collage.customlibs.rateme.DefaultOnRatingListener;
import com.alvaza.selfie.photo.editor.collage.customlibs.rateme.OnRatingListener;
import com.alvaza.selfie.photo.editor.collage.customlibs.rateme.RateMeDialog;
import com.alvaza.selfie.photo.editor.collage.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;
import java.util.List;

public class CalledClass {

    public static void RateUs(Context context) {
        // Both checks must pass; the numbers 3 and 6 are passed straight to the timer, which
        // decides what they mean.
        if (RateMeDialogTimer.shouldShowRateDialog(context, 3, 6) && !RateMeDialogTimer.wasRated(context)) {
            showCustomRateMeDialog(context);
        }
    }

    public static void showRateMe(Context context) {

        showCustomRateMeDialog(context);
    }

    /**
     * The context must be an Activity, since the dialog is shown through its fragment manager; any
     * other Context fails the cast.
     */
    private static void showCustomRateMeDialog(final Context mContext) {

        RateMeDialog.Builder builder = new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@mail.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction rate, float rating) {
                        Log.d("Rate", rate.name());
                        // Actions are compared by enum name strings, so a renamed enum constant
                        // would silently stop matching here.
                        List<String> notRatedActions = Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", "SHARED_APP", "DISMISSED_WITH_BACK_OR_CLICK", "DISMISSED_WITH_CROSS", "SHARED_APP");
                        if (notRatedActions.contains(rate.name())) {
                            // Marks these outcomes as not rated in SaveActivity's static field and
                            // passes false to the timer's opt-out setting using the application
                            // context.
                            SaveActivity.rate_type = -1;
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    // Writes nothing, so a parcelled copy of this listener keeps no state.
                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                })
                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .setShowShareButton(true);
        RateMeDialog rateMeDialog = builder.build();
        // The "custom-dialog" tag identifies the dialog fragment in the activity's fragment
        // manager.
        rateMeDialog.show(((Activity) mContext).getFragmentManager(), "custom-dialog");
    }
}
