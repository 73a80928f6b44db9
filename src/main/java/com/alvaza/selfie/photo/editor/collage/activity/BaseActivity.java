package com.alvaza.selfie.photo.editor.collage.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

/**
 * Holds the crop handed from CropActivityV2 to EditActivity, and the ad state of a screen.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so the crop outlives the activity that made it.
     */
    private static Bitmap finalCropedImage;
    public Activity context;
    public int mTypeBanner;

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    public static Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }

    /**
     * Ad consent belongs to the ad service, which is a stand-in here, so there is no consent form:
     * only the activity and the banner type are kept.
     */
    public void checkForConsent(Activity activity, int typeBanner, Object listener) {
        context = activity;
        mTypeBanner = typeBanner;
    }
}
