package com.alvaza.selfie.photo.editor.collage.model;

/**
 * One item of a bottom menu: the id a screen switches on, a drawable id and a title.
 */
public class BottomMenuModel {
    private int itemId;
    private int image;
    private String title;

    public BottomMenuModel(int itemId, int image, String title) {
        this.itemId = itemId;
        this.image = image;
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
