/*
 * Click callback that reports the tapped menu item's view and its adapter position.
 */
package com.alvaza.selfie.photo.editor.collage.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    void onItemClick(View v, int position);
}
