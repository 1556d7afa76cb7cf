/*
 * Fills EditVideoActivity's thumbnail view: a successful result is cast to a Bitmap and shown, and
 * any error shows the ic_no_thumb drawable instead. The byte-taking constructor only forwards to
 * the private one.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.graphics.Bitmap;

import com.google.android.youtube.core.async.Callback;
import com.google.androud.youtube.R;

final class ThumbnailCallback
  implements Callback
{
  final EditVideoActivity activity;

  private ThumbnailCallback(EditVideoActivity activity)
  {
    this.activity = activity;
  }

  ThumbnailCallback(EditVideoActivity activity, byte unused)
  {
    this(activity);
  }

  @Override
  public final void onError(Object request, Exception exception)
  {
    this.activity.thumbnailView.setImageResource(R.drawable.ic_no_thumb);
  }

  @Override
  public final void onResponse(Object request, Object result)
  {
    // The result must be a Bitmap, or the cast throws.
    Bitmap bitmap = (Bitmap)result;
    this.activity.thumbnailView.setImageBitmap(bitmap);
  }
}
