/*
 * Dialog that takes every setting from its arguments Bundle, which the Builder fills in. Because
 * onCreateDialog reads the arguments each time it runs, a recreated fragment looks the same.
 * Picking stars shows OK. OK opens the store, or asks for feedback when the rating is low and an
 * email address was given. Every button exit goes through finish, which reports to the listener
 * and then dismisses. Back or an outside touch goes through onCancel, which only reports. Going to
 * the store, or agreeing to send feedback, sets the rated flag in RateMeDialogTimer.
 */
package com.alvaza.selfie.photo.editor.collage.customlibs.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvaza.selfie.photo.editor.collage.R;

/**
 * Asks the user to rate the app. OK with a high rating, or with no feedback address, opens the
 * store page; a lower rating asks for feedback by email. Every way out is reported to the
 * listener with the stars given.
 */
public class RateMeDialog extends DialogFragment {
    /**
     * The package name is appended to this prefix to make the store page address, which is used
     * both to open the store and as the shared text.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";
    /**
     * Ratings at or above this count as high. For example, 4 stars goes to the store, while 3.5
     * stars with a feedback address asks for feedback.
     */
    private static final float HIGH_RATING = 4;
    private static final String PACKAGE_NAME = "packageName";
    private static final String APP_NAME = "appName";
    private static final String HEADER_COLOR = "headerColor";
    private static final String BODY_COLOR = "bodyColor";
    private static final String TEXT_COLOR = "textColor";
    private static final String PRESSED_COLOR = "pressedColor";
    private static final String FEEDBACK_EMAIL = "feedbackEmail";
    private static final String APP_ICON = "appIcon";
    private static final String SHOW_SHARE = "showShare";
    private static final String SHOW_OK = "showOk";
    private static final String LISTENER = "listener";

    /**
     * Kept as a field because report reads the rating later, including from onCancel after the
     * view is built.
     */
    private RatingBar stars;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_rate_me, null);
        // Each colour falls back to the default given here when the matching Builder setter was
        // never called.
        view.findViewById(R.id.rate_header).setBackgroundColor(args.getInt(HEADER_COLOR, Color.DKGRAY));
        view.findViewById(R.id.rate_body).setBackgroundColor(args.getInt(BODY_COLOR, Color.WHITE));
        ((TextView) view.findViewById(R.id.rate_body_text)).setTextColor(args.getInt(TEXT_COLOR, Color.BLACK));
        ((ImageView) view.findViewById(R.id.rate_app_icon)).setImageResource(args.getInt(APP_ICON));
        ((TextView) view.findViewById(R.id.rate_app_name)).setText(args.getString(APP_NAME));
        stars = view.findViewById(R.id.rate_stars);

        final Button ok = view.findViewById(R.id.rate_ok);
        // The pressed state must be added before the empty state set, because StateListDrawable
        // uses the first entry that matches and an empty set matches every state.
        StateListDrawable okBackground = new StateListDrawable();
        okBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt(PRESSED_COLOR, Color.GRAY)));
        okBackground.addState(new int[0], new ColorDrawable(args.getInt(HEADER_COLOR, Color.DKGRAY)));
        ok.setBackground(okBackground);
        ok.setTextColor(Color.WHITE);
        // Without OK shown by default, it appears once stars are given.
        ok.setVisibility(args.getBoolean(SHOW_OK) ? View.VISIBLE : View.GONE);
        // Any change in rating shows OK, and nothing ever hides it again.
        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ok.setVisibility(View.VISIBLE);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no feedback address, every rating goes to the store. For example, 2 stars
                // with no email still opens the store page.
                if (stars.getRating() >= HIGH_RATING || args.getString(FEEDBACK_EMAIL) == null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + args.getString(PACKAGE_NAME))));
                    RateMeDialogTimer.setOptOut(getActivity(), true);
                    finish(OnRatingListener.RatingAction.WENT_TO_STORE);
                } else {
                    // This dialog stays open behind the feedback question until one of that
                    // question's buttons calls finish.
                    askForFeedback(args);
                }
            }
        });

        View share = view.findViewById(R.id.rate_share);
        // getBoolean returns false for a key that was never set, so the share button is hidden
        // unless the Builder turned it on; the same holds for the OK button.
        share.setVisibility(args.getBoolean(SHOW_SHARE) ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, STORE_LINK + args.getString(PACKAGE_NAME));
                startActivity(Intent.createChooser(send, args.getString(APP_NAME)));
                // Sharing reports its action but does not set the rated flag, unlike going to the
                // store.
                finish(OnRatingListener.RatingAction.SHARED_APP);
            }
        });
        view.findViewById(R.id.rate_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(OnRatingListener.RatingAction.DISMISSED_WITH_CROSS);
            }
        });
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    /**
     * Yes opens an email chooser with the feedback address and the app name as subject, then sets
     * the rated flag. No only reports the refusal. Backing out of this second dialog reports
     * nothing and leaves the rating dialog open.
     */
    private void askForFeedback(final Bundle args) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.rate_feedback)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString(FEEDBACK_EMAIL)));
                        mail.putExtra(Intent.EXTRA_SUBJECT, args.getString(APP_NAME));
                        startActivity(Intent.createChooser(mail, args.getString(APP_NAME)));
                        RateMeDialogTimer.setOptOut(getActivity(), true);
                        finish(OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish(OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
                    }
                })
                .show();
    }

    /**
     * The fragment is already being dismissed when this runs, so it only reports and does not call
     * finish.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        report(OnRatingListener.RatingAction.DISMISSED_WITH_BACK_OR_CLICK);
    }

    /**
     * Reports before dismissing, so the listener is told about every button exit exactly once.
     */
    private void finish(OnRatingListener.RatingAction action) {
        report(action);
        dismiss();
    }

    private void report(OnRatingListener.RatingAction action) {
        // With no listener in the arguments, this is null and nothing is reported.
        OnRatingListener listener = getArguments().getParcelable(LISTENER);
        if (listener != null) {
            // Sends the stars shown at the moment of exit, which is 0 if the user never rated.
            listener.onRating(action, stars.getRating());
        }
    }

    /**
     * Collects the settings in the dialog's arguments.
     */
    public static class Builder {
        private final Bundle args = new Bundle();

        /**
         * Package and app name are the only values the constructor requires; every other setting
         * has a fallback when onCreateDialog reads it.
         */
        public Builder(String packageName, String appName) {
            args.putString(PACKAGE_NAME, packageName);
            args.putString(APP_NAME, appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt(HEADER_COLOR, color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt(BODY_COLOR, color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt(TEXT_COLOR, color);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt(PRESSED_COLOR, color);
            return this;
        }

        /**
         * Giving an address turns on the feedback path for ratings below 4; without one, every OK
         * goes to the store.
         */
        public Builder enableFeedbackByEmail(String email) {
            args.putString(FEEDBACK_EMAIL, email);
            return this;
        }

        public Builder showAppIcon(int icon) {
            args.putInt(APP_ICON, icon);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean(SHOW_SHARE, show);
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean(SHOW_OK, show);
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable(LISTENER, listener);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            // The dialog's arguments are this Builder's bundle.
            dialog.setArguments(args);
            return dialog;
        }
    }
}
