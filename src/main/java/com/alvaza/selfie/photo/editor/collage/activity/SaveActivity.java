/*
 * Shows the finished picture read from the "picture_path" file and offers save, share, Instagram,
 * rating and navigation actions through one click handler. onCreate loads the bitmap and chooses
 * between the banner area and a no-ads view by connectivity. onResume sets up ads again and
 * repeats the package and permission checks on every return. The back button and the back press
 * both go through showdialog, whose choice depends on the static rate_type and on whether onPause
 * has run.
 */
package com.alvaza.selfie.photo.editor.collage.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alvaza.selfie.photo.editor.collage.Preferences.CameraSc;
import com.alvaza.selfie.photo.editor.collage.R;
import com.alvaza.selfie.photo.editor.collage.app.Ads;
import com.alvaza.selfie.photo.editor.collage.app.CalledClass;
import com.alvaza.selfie.photo.editor.collage.permission.PermissionUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class SaveActivity extends BaseActivity {
    /**
     * Static, so it outlives instances; the value -1 makes the next back press show an
     * interstitial once and then resets to 1.
     */
    public static int rate_type = 1;
    Bitmap bitmap;
    ImageView picture;
    LinearLayout noAds, ads_banner;
    private InterstitialAd mInterstitialAd;
    private Ads ads;
    /**
     * Set by onPause and read by showdialog to choose between the rate dialog and going home.
     */
    private Boolean is_return_to_activity = false;
    private Boolean is_ads_loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        checkForConsent(this, 0, null);

        picture = findViewById(R.id.picture);

        Intent in = getIntent();
        ads = new Ads(this);
        noAds = findViewById(R.id.no_ads);
        ads_banner = findViewById(R.id.ads_banner);
        // Any active network counts as connected and shows the banner area; otherwise the no-ads
        // view replaces it.
        if (isNetworkConnected()) {
            noAds.setVisibility(View.GONE);
            ads_banner.setVisibility(View.VISIBLE);
        } else {
            noAds.setVisibility(View.VISIBLE);
            ads_banner.setVisibility(View.GONE);
        }


        // The extra must be present, because loadImage builds a File from it directly.
        bitmap = loadImage(in.getStringExtra("picture_path"));

         if (bitmap != null) {
            picture.setImageBitmap(bitmap);
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Checks only that some network is active, not that it reaches the internet.
        return cm.getActiveNetworkInfo() != null;
    }


    private void shareImage(Uri uri) {

        if (uri != null) {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);

            // Null URIs, which getImageUri returns when the media store write fails, are ignored.
            startActivity(Intent.createChooser(sharingIntent, "Share Image Using"));
        }
    }

    /**
     * Builds a new ad on each call and shows it as soon as it loads; each failed load starts
     * another request from the listener.
     */
    public void showInterstitialAd() {
        mInterstitialAd = new InterstitialAd(SaveActivity.this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });

    }

    private Uri getImageUri(Context context, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Image", null);
        // A null or empty result from insertImage gives a null Uri, which the callers check or
        // pass on.
        if (path != null && !path.isEmpty()) {
            return Uri.parse(path);
        } else {
            return null;
        }
    }

    /**
     * Decodes the image at the given path, or returns null if the file does not exist.
     */
    private Bitmap loadImage(String imagePath) {


        // imagePath must not be null, since new File(null) throws before the exists check.
        File file = new File(imagePath);
        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }

        return null;
    }

    public void back(View v) {

        showdialog();
    }

    @Override
    public void onBackPressed() {
        showdialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, as do the package check and the permission check below.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // Finishes this activity when the package name check fails.
        CameraSc.cameraAllowed(this);
        Log.e(this.getClass().getSimpleName(), "onResume()");
        PermissionUtils.verifyPermission(SaveActivity.this);
        // Resets the inherited mTypeBanner field to 0 on each resume.
        mTypeBanner = 0;
    }

    /**
     * is_ads_loaded is never set true in this class, so any pause sets is_return_to_activity. It
     * stays true, and from then on back leaves for MainActivity instead of asking for a rating.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(!is_ads_loaded)
            is_return_to_activity = true;
    }
    /**
     * With rate_type -1, resets it and shows an interstitial leading to MainActivity. Otherwise
     * the rate dialog appears only if the activity was never paused; after a pause, or if it
     * throws, MainActivity opens and this one finishes.
     */
    private void showdialog() {
        if (rate_type == -1) {
            rate_type = 1;
            ads.showInterstitial(MainActivity.class);

        } else {
            if(!is_return_to_activity) {
                try {
                    CalledClass.showRateMe(SaveActivity.this);
                } catch (Exception e) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }

    public void instagram(View v) {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        // Uses the inherited context field for the PackageManager.
        PackageManager pm = context.getPackageManager();
        if (launchIntent != null) {
            // Without a bitmap or a resolving activity nothing happens; only a missing app shows a
            // toast.
            if (bitmap != null && launchIntent.resolveActivity(pm) != null) {
                Intent share = new Intent();
                share.setAction("android.intent.action.SEND");
                share.setPackage("com.instagram.android");
                // Inserts the image into the media store on each tap, so repeated posts add
                // repeated entries.
                share.putExtra(Intent.EXTRA_STREAM, getImageUri(getApplicationContext(), bitmap));
                share.setType("image/jpeg");
                startActivity(share);
            }
        } else {
            Toast.makeText(this, "You Must Install Instagram App", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dispatches by view id; ids not listed do nothing.
     */
    public void myActions(View view) {
        switch (view.getId()) {
            case R.id.activity_save_save_content_imageV:
                // Shows the toast, then starts loading an interstitial that is shown once it
                // loads.
                Toast.makeText(this, getResources().getString(R.string.picture_saved), Toast.LENGTH_SHORT).show();
                showInterstitialAd();
                break;
            case R.id.activity_save_share_content_imageV:
                if (bitmap != null) {
                    shareImage(getImageUri(this, bitmap));
                }
                break;
            case R.id.activity_save_rate_app_imageV:
                // Any failure of the rate dialog is ignored here, whereas showdialog falls back to
                // MainActivity.
                try {
                    CalledClass.showRateMe(SaveActivity.this);
                } catch (Exception e) {

                }
                break;
            case R.id.activity_save_back_img:
                finish();
                break;
            case R.id.activity_save_home_img:
                // Opens MainActivity without finishing, so this screen stays on the back stack.
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.instagram_btn:
                instagram(view);
                break;
        }
    }
}
