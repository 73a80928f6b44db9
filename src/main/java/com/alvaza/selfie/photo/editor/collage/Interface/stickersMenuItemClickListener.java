/*
 * Click callback of the same shape, reporting the tapped view and its position.
 */
package com.alvaza.selfie.photo.editor.collage.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    void onItemClick(View v, int position);

}
