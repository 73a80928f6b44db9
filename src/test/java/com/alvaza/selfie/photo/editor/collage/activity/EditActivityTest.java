/*
 * One Robolectric test that follows a picture from the editor to the save screen. It puts a white
 * 300 by 300 crop in BaseActivity and taps the first sticker. It checks that the centre pixel
 * changed while a corner did not, saves, and compares the written file with the shown bitmap. It
 * then opens SaveActivity from the intent the editor started, with no active network and write
 * permission granted. Finally it checks the shown picture, the no-ads view, the hidden banner,
 * that the screen is finishing, and that back leads to MainActivity.
 */
package com.alvaza.selfie.photo.editor.collage.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alvaza.selfie.photo.editor.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /**
     * The editor on the crop, as CropActivityV2 opens it, then the save screen on what it saved.
     */
    @Test
    public void stickerIsDrawnSavedAndShown() {
        Bitmap crop = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        crop.eraseColor(Color.WHITE);
        // This must come before the activity is built, because onCreate copies the picture it
        // finds here.
        BaseActivity.setFinalCropedImage(crop);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class,
                new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView picture = edit.findViewById(R.id.edit_picture);
        // This is the same bitmap the stickers are painted into, so reading its pixels later shows
        // every tap.
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        assertEquals(Color.WHITE, shown.getPixel(150, 150));

        RecyclerView strip = edit.findViewById(R.id.sticker_strip);
        strip.getChildAt(0).performClick();
        // With a 300 wide picture the sticker is 100 wide from x = 100 and vertically centred, so
        // (150, 150) always lies inside it and (10, 10) never does.
        assertNotEquals(Color.WHITE, shown.getPixel(150, 150));
        assertEquals(Color.WHITE, shown.getPixel(10, 10));

        edit.findViewById(R.id.edit_save).performClick();
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("picture_path");
        // The PNG is lossless, so the decoded file must match the shown bitmap exactly.
        assertTrue(BitmapFactory.decodeFile(path).sameAs(shown));

        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, the state in which the test expects the no-ads view to be shown and
        // the banner to be hidden.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The very intent the editor started, so SaveActivity reads the same "picture_path".
        ActivityController<SaveActivity> controller = Robolectric.buildActivity(SaveActivity.class, next).setup();
        SaveActivity save = controller.get();
        Bitmap saved = ((BitmapDrawable) ((ImageView) save.findViewById(R.id.picture)).getDrawable()).getBitmap();
        assertTrue(saved.sameAs(shown));
        assertEquals(View.VISIBLE, save.findViewById(R.id.no_ads).getVisibility());
        assertEquals(View.GONE, save.findViewById(R.id.ads_banner).getVisibility());
        // The package check in onResume finishes the save screen under this package.
        assertTrue(save.isFinishing());

        // Paused once, as by the share chooser, back still leaves for the home screen.
        controller.pause();
        // Called after a pause, as happens when the share chooser covers the screen.
        save.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(save).getNextStartedActivity().getComponent().getClassName());
    }
}
