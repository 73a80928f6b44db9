/*
 * Keeps a directory in the app's external files area, converts bitmaps to and from PNG bytes, and
 * deletes per-key ".txt" files from that directory. getInstance keeps one shared object but resets
 * the static context and directory on every call, so the directory is created before remove or
 * clear use it.
 */
package com.alvaza.selfie.photo.editor.collage.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {

    /**
     * Static and shared by every instance; remove and clear read it, so the constructor or
     * getInstance must have set it first.
     */
    static File prefFile;
    static AISPreference aisPreference;
    private static Context context;

    public AISPreference(Context context) {
        AISPreference.context = context;
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
    }

    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }
        // Rebuilt even when the instance already exists, so the directory follows the most recent
        // context passed in.
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
        return aisPreference;
    }

    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] byte_arr) {
        Bitmap bmp = null;
        // Null input gives a null bitmap instead of an exception.
        if (byte_arr != null) {
            bmp = BitmapFactory.decodeByteArray(byte_arr, 0, byte_arr.length);
        }
        return bmp;
    }

    public void remove(String... keys) {

        for (String key : keys) {
            // Each key maps to "<key>.txt" in the directory; keys that have no file are skipped
            // without error.
            File aFile = new File(prefFile, key + ".txt");
            if (aFile.exists()) {
                aFile.delete();
            }
        }
    }

    public void clear() {
        // Deletes every entry directly inside the directory, whatever its name, not only the key
        // files.
        for (File file : prefFile.listFiles()) {
            file.delete();
        }
    }
}
