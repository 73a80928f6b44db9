package com.alvaza.selfie.photo.editor.collage.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Image loading options shared by the screens and the sticker adapters.
 */
public class Constants {
    /**
     * For the photo being edited: read fresh each time, turned upright by its EXIF data.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .considerExifParams(true)
            .build();

    /**
     * For the small sticker images in lists, which are shown again and again.
     */
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build();
}
