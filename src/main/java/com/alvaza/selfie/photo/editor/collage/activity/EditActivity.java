/*
 * Shows the picture kept in BaseActivity, lets the user paint stickers from the "sticker" asset
 * folder onto it, and saves the result as a PNG before opening SaveActivity with that file's path
 * under "picture_path". onCreate makes the mutable copy that both the sticker listener and
 * savePicture work on. Each tap changes that copy's pixels for good, so a save writes every
 * sticker placed so far. BaseActivity.setFinalCropedImage must be called before this activity is
 * created, or the copy call throws a NullPointerException.
 */
package com.alvaza.selfie.photo.editor.collage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alvaza.selfie.photo.editor.collage.Interface.stickersMenuItemClickListener;
import com.alvaza.selfie.photo.editor.collage.R;
import com.alvaza.selfie.photo.editor.collage.adapter.StickersMenuAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the crop kept by BaseActivity, draws tapped stickers onto it and saves the result for
 * SaveActivity.
 */
public class EditActivity extends BaseActivity {
    /**
     * The one drawn-on picture: the ImageView shows this object, the listener paints into it and
     * savePicture compresses it.
     */
    Bitmap bitmap;
    ImageView picture;
    private List<String> stickerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        picture = findViewById(R.id.edit_picture);
        // A mutable copy, so stickers can be drawn on it.
        bitmap = getFinalCropedImage().copy(Bitmap.Config.ARGB_8888, true);
        picture.setImageBitmap(bitmap);

        try {
            stickerList = Arrays.asList(getAssets().list("sticker"));
        } catch (IOException e) {
            // If the asset folder can't be listed, the strip is simply empty and the rest of the
            // screen still works.
            stickerList = Arrays.asList();
        }
        RecyclerView stickerStrip = findViewById(R.id.sticker_strip);
        stickerStrip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The listener field is set by its initialiser when the activity is constructed, so it is
        // already non-null when onCreate hands it over here.
        stickerStrip.setAdapter(new StickersMenuAdapter(this, stickerList, listener));

        findViewById(R.id.edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePicture();
            }
        });
    }

    /**
     * Draws the tapped sticker in the middle of the picture, a third of its width across.
     */
    stickersMenuItemClickListener listener = new stickersMenuItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // The position is an index into the same list the adapter was given, so it names the
            // tapped file; try-with-resources closes the asset stream.
            try (InputStream in = getAssets().open("sticker/" + stickerList.get(position))) {
                Bitmap sticker = BitmapFactory.decodeStream(in);
                // The sticker keeps its own aspect ratio and is centred, with integer division.
                // For example, a 300 by 300 picture and a 200 by 100 sticker give w = 100, h = 50,
                // left = 100, top = 125, so the sticker fills the rectangle from (100, 125) to
                // (200, 175).
                int w = bitmap.getWidth() / 3;
                int h = w * sticker.getHeight() / sticker.getWidth();
                int left = (bitmap.getWidth() - w) / 2;
                int top = (bitmap.getHeight() - h) / 2;
                // A null source rectangle scales the whole sticker into the target rectangle.
                // invalidate is needed because the ImageView holds this same bitmap and does not
                // know its pixels changed.
                new Canvas(bitmap).drawBitmap(sticker, null, new Rect(left, top, left + w, top + h), null);
                picture.invalidate();
            } catch (IOException e) {
                Log.e("EditActivity", "sticker not read", e);
            }
        }
    };

    /**
     * Writes the picture as a PNG under the app's pictures directory and opens SaveActivity on it.
     */
    private void savePicture() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A millisecond timestamp in the name gives each save its own file instead of overwriting
        // the last one.
        File file = new File(dir, "selfie_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect, and the file decodes
            // back to exactly these pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("EditActivity", "picture not saved", e);
            // Returning here means SaveActivity is never opened on a file that failed to write.
            return;
        }
        Intent intent = new Intent(this, SaveActivity.class);
        intent.putExtra("picture_path", file.getAbsolutePath());
        startActivity(intent);
    }
}
