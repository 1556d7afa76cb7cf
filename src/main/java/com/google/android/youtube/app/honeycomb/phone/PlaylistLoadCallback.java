/*
 * Second step of the PLAYLISTS row's thumbnail load. It receives page 1 of the playlists, then
 * requests the first playlist's contentUri with the same user auth and hands that result to a
 * VideoLoadCallback for the PLAYLISTS item. Errors are dropped, so the row keeps its default icon.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.net.Uri;

import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.model.Playlist;

final class PlaylistLoadCallback implements Callback {

  final AccountItemHolder holder;

  PlaylistLoadCallback(AccountItemHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onError(Object request, Exception exception) {
    // do nothing
  }

  @Override
  public void onResponse(Object request, Object result) {
    Page page = (Page) result;
    // An empty page makes no follow-up request.
    if (page.entries.size() > 0) {
      Playlist firstPlaylist = (Playlist) page.entries.get(0);
      Uri contentUri = firstPlaylist.contentUri;
      holder.adapter.layer.gdataClient.requestUriWithAuth(contentUri, holder.adapter.layer.userAuth,
          ActivityCallback.create(holder.adapter.layer.activity,
              new VideoLoadCallback(holder, AccountLayer.AccountLayerItem.PLAYLISTS)));
    }
  }

}
