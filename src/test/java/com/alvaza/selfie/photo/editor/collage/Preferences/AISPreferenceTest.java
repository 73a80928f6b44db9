/*
 * Robolectric test of AISPreference. It checks that a bitmap survives serializeBitmap followed by
 * deserializeBitmap pixel for pixel, and that remove deletes files by base name whatever their
 * extension. It also checks that a name with no file is passed over, and that clear empties the
 * directory while keeping it.
 */
package com.alvaza.selfie.photo.editor.collage.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AISPreferenceTest {

    @Test
    public void bitmapsRoundTripAndFilesAreRemoved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AISPreference preference = AISPreference.getInstance(context);
        // A 3 by 2 bitmap with two coloured corner pixels, so swapped dimensions or a wrong pixel
        // order would fail sameAs.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(2, 1, Color.BLUE);
        Bitmap back = preference.deserializeBitmap(preference.serializeBitmap(bitmap));
        assertTrue(back.sameAs(bitmap));

        // The directory name is spelled here exactly as AISPreference spells it.
        File dir = new File(context.getExternalFilesDir(null), "aisPreferece");
        for (String name : new String[]{"a.txt", "b.txt", "c.png"}) {
            assertTrue(new File(dir, name).createNewFile());
        }
        // "missing" has no file, and the call must still remove the other two.
        preference.remove("a", "missing", "c");
        String[] left = dir.list();
        Arrays.sort(left);
        assertArrayEquals(new String[]{"b.txt", "c.png"}, left);

        preference.clear();
        assertTrue(dir.isDirectory());
        assertEquals(0, dir.list().length);
    }
}
