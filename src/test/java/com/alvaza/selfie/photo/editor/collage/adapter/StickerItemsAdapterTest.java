/*
 * Checks that the sticker grid adapter, given the file names under the "sticker" assets folder,
 * makes one row per name and tags each row's ivSticker view with that name.
 */
package com.alvaza.selfie.photo.editor.collage.adapter;

import android.app.Activity;
import android.widget.GridView;

import com.alvaza.selfie.photo.editor.collage.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StickerItemsAdapterTest {

    @Test
    public void rowsAreTaggedWithTheirFileNames() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app's screens set up the shared loader before this adapter is used.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        // Names come from the packaged assets, so an empty folder leaves only the zero-count check
        // to pass.
        List<String> names = Arrays.asList(activity.getAssets().list("sticker"));
        GridView grid = new GridView(activity);
        stickerItemsAdapter adapter = new stickerItemsAdapter(activity);
        adapter.setpath("sticker");
        adapter.addList(names);
        grid.setAdapter(adapter);
        assertEquals(names.size(), grid.getCount());
        for (int i = 0; i < names.size(); i++) {
            assertEquals(names.get(i), adapter.getView(i, null, grid).findViewById(R.id.ivSticker).getTag());
        }

        // Adding the same list a second time must leave the count at names.size() rather than
        // doubling it.
        adapter.addList(names);
        assertEquals(names.size(), grid.getCount());
    }
}
