/*
 * Callbacks for a smoothing edit: changes to the smooth and white values, and the start and end of
 * an edit.
 */
package com.alvaza.selfie.photo.editor.collage.Interface;

public interface SmoothImageFragmentListener {
     void onSmoothChanged(float smooth);
     void onWhiteChanged(float white);
     void OnEditCompleted();
     void onEditStarted();
}
