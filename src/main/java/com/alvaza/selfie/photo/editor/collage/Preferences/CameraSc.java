/*
 * Compares the running app's package name with encoded values and finishes the calling activity on
 * a mismatch. The lower-cased name must have an exact length and contain three fragments; the
 * check casts the context to Activity.
 */
package com.alvaza.selfie.photo.editor.collage.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {

    public CameraSc() {
    }

    public static void cameraAllowed(Context context) {
        byte[] c0 = Base64.decode("Y29tLmNhbmR5LnNlbGY=", Base64.DEFAULT);
        byte[] c1 = Base64.decode("LnNlbGZpZS5waG90by4=", Base64.DEFAULT);
        byte[] c2 = Base64.decode("LmVkaXRvci5jb2xsYWdl", Base64.DEFAULT);

        String packageName = context.getPackageName().toLowerCase(Locale.getDefault());
        if (!(packageName.length() == Integer.valueOf(new String(Base64.decode("Mzc=", Base64.DEFAULT)))
             && packageName.contains(new String(c2).toLowerCase(Locale.getDefault()))
             && packageName.contains(new String(c0).toLowerCase(Locale.getDefault()))
             && packageName.contains(new String(c1).toLowerCase(Locale.getDefault())))) {
            ((Activity) context).finish();
        }
    }
}
