/*
 * Requests the read and write storage permissions together, under request code 1, when write
 * access is not yet granted. When it is granted, the method does nothing. The answer comes back to
 * the activity's onRequestPermissionsResult with that code.
 */
package com.alvaza.selfie.photo.editor.collage.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Asks for the storage permissions when they are not granted; does nothing otherwise.
     */
    public static void verifyPermission(Activity activity) {
        // Only write access is checked, so holding read access alone still triggers the request
        // for both.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
}
