/*
 * Robolectric tests of CropActivityV2 started with "imageuri" set to a file path, to a content
 * URI, or to a path that cannot be read. The shared 400 by 200 PNG should be fitted into a frame
 * as wide as its parent and half as tall. Choosing the square ratio and saving should put a square
 * crop in BaseActivity, start EditActivity and finish the screen. An unreadable picture should
 * keep the frame hidden, and Save should then only close the screen.
 */
package com.alvaza.selfie.photo.editor.collage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvaza.selfie.photo.editor.collage.R;
import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CropActivityV2Test {

    private byte[] png;

    @Before
    public void setUp() {
        // The loader is a singleton: drop the one set up with an earlier test's application.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        // A 2:1 picture, so the fitted frame's height is half its width, which assertFitted
        // checks.
        Bitmap picture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
    }

    /**
     * setup runs create, start and resume; idling the main looper then runs the posted loading and
     * layout work before anything is asserted.
     */
    private CropActivityV2 open(String imageuri) {
        CropActivityV2 crop = Robolectric.buildActivity(CropActivityV2.class,
                new Intent().putExtra("imageuri", imageuri)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    private void assertFitted(CropActivityV2 crop) {
        View frame = crop.findViewById(R.id.rl_cropresize);
        View parent = crop.findViewById(R.id.main_layout);
        assertEquals(View.VISIBLE, crop.findViewById(R.id.rl_cropper_layout).getVisibility());
        assertEquals(parent.getWidth(), frame.getWidth());
        // Integer division, the same as the fitting would give. For example, a parent 320 wide
        // expects a frame 160 high.
        assertEquals(parent.getWidth() / 2, frame.getHeight());
    }

    @Test
    public void squareRatioCropGoesToTheEditor() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png);
        }
        CropActivityV2 crop = open(file.getAbsolutePath());
        assertFitted(crop);

        RecyclerView menu = crop.findViewById(R.id.BottomMenuRecycleView);
        // Child 1 is the second menu item, which is the 1:1 ratio.
        menu.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap cropped = ((CropImageView) crop.findViewById(R.id.iv_cropview)).getCroppedImage();
        // A delta of 1 allows a pixel of rounding between the crop's width and height.
        assertEquals(cropped.getWidth(), cropped.getHeight(), 1);

        crop.findViewById(R.id.saveBtn).performClick();
        assertEquals(cropped.getWidth(), BaseActivity.getFinalCropedImage().getWidth());
        assertEquals(cropped.getHeight(), BaseActivity.getFinalCropedImage().getHeight());
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void contentUriLoadsToo() {
        // The host is made up; the registered stream supplies the bytes without any real content
        // provider.
        Uri uri = Uri.parse("content://picker.example/photo/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png));
        assertFitted(open(uri.toString()));
    }

    @Test
    public void unreadablePictureLeavesTheFrameHidden() {
        CropActivityV2 crop = open("/no/such/photo.png");
        assertEquals(View.INVISIBLE, crop.findViewById(R.id.rl_cropper_layout).getVisibility());
        // With nothing to crop, Save closes the screen and opens no editor.
        crop.findViewById(R.id.saveBtn).performClick();
        assertTrue(crop.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
