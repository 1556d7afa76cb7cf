/*
 * Receives a page of videos for one account row and binds the first video to the holder's
 * thumbnail renderer. An empty page or an error leaves the row as bindView set it.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.model.Video;

final class VideoLoadCallback implements Callback {
  final AccountItemHolder holder;
  private AccountLayer.AccountLayerItem layerItem;

  @Override
  public void onError(Object request, Exception exception) {
    // do nothing
  }

  @Override
  public void onResponse(Object request, Object result) {
    Page page = (Page) result;
    if (page.entries.size() > 0) {
      Video firstVideo = (Video) page.entries.get(0);
      // Binds with the item's own position field, not the list position that bindView received.
      holder.thumbnailRenderer.bindView(layerItem.position, firstVideo);
    }
  }

  public VideoLoadCallback(AccountItemHolder holder, AccountLayer.AccountLayerItem layerItem) {
    this.holder = holder;
    this.layerItem = layerItem;
  }

}
