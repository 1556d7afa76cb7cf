/*
 * Handles the result of one avatar request for one username, writing into the owner's avatars and
 * waiting maps. On success it caches the bitmap and sets it on every ImageView still waiting for
 * that name. On failure it drops those views from the waiting list.
 */
package com.google.android.youtube.app.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps a loaded avatar and shows it in the views waiting for it.
 */
final class AvatarCallback implements Callback {

  private final ImageUrlProvider owner;
  private final String username;

  AvatarCallback(ImageUrlProvider owner, String username) {
    this.owner = owner;
    this.username = username;
  }

  @Override
  public void onResponse(Object request, Object response) {
    owner.avatars.put(username, response);
    // Walks the entries with an explicit iterator so matching ones can be removed during the walk.
    // A view that was rebound to another name since the request keeps waiting for that other name.
    for (Iterator it = owner.waiting.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      if (username.equals(entry.getValue())) {
        ((ImageView) entry.getKey()).setImageBitmap((Bitmap) response);
        it.remove();
      }
    }
  }

  @Override
  public void onError(Object request, Exception exception) {
    L.warn("no avatar for " + username + ": " + exception);
    // Removing through the values view deletes every map entry for this name in one call.
    owner.waiting.values().removeAll(Collections.singleton(username));
  }
}
