/*
 * Builds avatar URIs from the API's request factory and loads avatars into image views. loadAvatar
 * shares two maps with the AvatarCallback it creates. avatars caches loaded bitmaps by username.
 * waiting holds each view that still wants an avatar, keyed by the view, so a recycled view waits
 * only for the username it was last given.
 */
package com.google.android.youtube.app.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.client.UriRequester;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the image URIs of users and loads their avatars into views. Each avatar is fetched once;
 * views asking while it loads get it when it arrives.
 */
public final class ImageUrlProvider {

  private final Activity activity;
  private final GDataRequestFactory requestFactory;
  private final UriRequester imageClient;
  /** Avatars by username. */
  final Map avatars = new HashMap();
  /** Views waiting for an avatar that is loading, by the view; the value is the username. */
  final Map waiting = new HashMap();

  public ImageUrlProvider(Activity activity) {
    this.activity = activity;
    YouTubeApplication application = (YouTubeApplication) activity.getApplication();
    this.requestFactory = application.getYouTubeApi().getRequestFactory();
    this.imageClient = application.getUriRequester();
  }

  public Uri getAvatarUri(String username) {
    return requestFactory.path("images/avatars/" + username + ".png");
  }

  /** Shows the user's avatar in the view, loading it first when needed. */
  public void loadAvatar(String username, ImageView view) {
    Bitmap avatar = (Bitmap) avatars.get(username);
    // The bitmap is set even when it is null, which clears the image a recycled view showed
    // before.
    view.setImageBitmap(avatar);
    if (avatar == null) {
      // A load starts only when no other view already waits for this username, so rows of the same
      // user share one request. The check must come before the put below, which would otherwise
      // always find the name.
      boolean loading = waiting.containsValue(username);
      waiting.put(view, username);
      if (!loading) {
        imageClient.sendImpressionBeacon(getAvatarUri(username),
            ActivityCallback.create(activity, new AvatarCallback(this, username)));
      }
    } else {
      waiting.remove(view);
    }
  }
}
