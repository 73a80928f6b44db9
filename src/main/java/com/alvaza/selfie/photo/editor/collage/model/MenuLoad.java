/*
 * Builds the bottom menu items for crop ratios. Each item pairs a numeric id with a drawable and a
 * title. Only the free option's title comes from string resources; the ratio titles are fixed
 * text.
 */
package com.alvaza.selfie.photo.editor.collage.model;

import android.content.Context;

import com.alvaza.selfie.photo.editor.collage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the items of the bottom menus.
 */
public class MenuLoad {
    /**
     * Used only to read the free-crop title from string resources.
     */
    private Context context;

    public MenuLoad(Context context) {
        this.context = context;
    }

    /**
     * The crop ratios, with ids 1 to 12 in the order CropActivityV2's switch reads them.
     */
    public List<BottomMenuModel> getBottomMenuCropList() {
        // A new list is built on every call, so a caller can change its list without affecting
        // others.
        List<BottomMenuModel> list = new ArrayList<>();
        // The id is 1, while this item's position in the list is 0. For example, the second menu
        // child, at position 1, is the 1:1 ratio with id 2.
        list.add(new BottomMenuModel(1, R.drawable.ratio_free, context.getString(R.string.crop_free)));
        list.add(new BottomMenuModel(2, R.drawable.ratio_1_1, "1:1"));
        list.add(new BottomMenuModel(3, R.drawable.ratio_2_1, "2:1"));
        list.add(new BottomMenuModel(4, R.drawable.ratio_3_2, "3:2"));
        list.add(new BottomMenuModel(5, R.drawable.ratio_2_3, "2:3"));
        list.add(new BottomMenuModel(6, R.drawable.ratio_4_3, "4:3"));
        list.add(new BottomMenuModel(7, R.drawable.ratio_5_4, "5:4"));
        list.add(new BottomMenuModel(8, R.drawable.ratio_4_5, "4:5"));
        list.add(new BottomMenuModel(9, R.drawable.ratio_7_5, "7:5"));
        list.add(new BottomMenuModel(10, R.drawable.ratio_5_7, "5:7"));
        list.add(new BottomMenuModel(11, R.drawable.ratio_16_9, "16:9"));
        list.add(new BottomMenuModel(12, R.drawable.ratio_9_16, "9:16"));
        return list;
    }
}
