/*
 * Notified when a loaded bitmap is set on its view and when it is shown.
 */
package com.google.android.youtube.app.adapter;

public interface ImageLoaderListener {

  public void onImageSet();

  public void onImageShown();
}
