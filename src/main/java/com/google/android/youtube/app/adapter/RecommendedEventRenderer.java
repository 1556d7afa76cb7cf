/*
 * Chooses event avatars from the event's subject URI. Recommendation events instead get one
 * bundled bitmap, decoded in the constructor and shared by every bind.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Event;
import com.google.androud.youtube.R;

public final class RecommendedEventRenderer extends AvatarRenderer {

  private final Bitmap defaultAvatar;

  @Override
  protected Uri getUri(Object data) {
    Event event = (Event) data;
    return event.subjectUri;
  }

  @Override
  protected void loadImage(Object data, View view, Callback onImageRetrieved) {
    Event event = (Event) data;
    // Every other action goes through AvatarRenderer's own loading, with the event passed along
    // unchanged.
    if (event.action == Event.Action.VIDEO_RECOMMENDED) {
      // recommendations use the bundled avatar instead of a downloaded one
      onImageRetrieved.onResponse(null, defaultAvatar);
    } else {
      super.loadImage(event, view, onImageRetrieved);
    }
  }

  public RecommendedEventRenderer(Context context, YouTubeApi youTubeApi,
      UriRequester thumbnailRequester) {
    super(context, youTubeApi, thumbnailRequester);
    // Decoded once per renderer rather than on each bind, so the same Bitmap object goes to every
    // recommendation row.
    defaultAvatar =
        BitmapFactory.decodeResource(context.getResources(), R.drawable.yt_recommends_avatar);
  }

}
