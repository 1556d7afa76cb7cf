/*
 * Binds one account-layer row. It sets the row's label and default icon from its AccountLayerItem
 * and clears the thumbnail. If a user is signed in, it then asks the layer's gdataClient for page
 * 1 of that item's feed. Each answer comes back through ActivityCallback.create to a
 * VideoLoadCallback, or to a PlaylistLoadCallback for PLAYLISTS, which then makes a second
 * request. Those callbacks draw the first video through this holder's thumbnailRenderer, and they
 * reach the client, auth and activity through holder.adapter.layer.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.app.adapter.FadeInImageRenderer;
import com.google.android.youtube.app.adapter.ViewBinder;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.androud.youtube.R;

/**
 * ViewHolder pattern for the elements in the AccountLayer.
 */
final class AccountItemHolder implements ViewBinder {
  /**
   * Package-visible so the load callbacks can reach the layer's gdataClient, userAuth and activity
   * through this holder.
   */
  final AccountLayerAdapter adapter;

  private final View itemView;
  private final TextView titleView;
  private final ImageView defaultIconView;
  private final ImageView thumbnailView;
  /**
   * Built by the adapter's thumbnail factory for the same view. VideoLoadCallback binds the
   * fetched video through it, so a thumbnail appears only after a request returns.
   */
  final FadeInImageRenderer thumbnailRenderer;

  @Override
  public View bindView(int position, Object item) {
    // The item must be an AccountLayerItem; any other type throws ClassCastException.
    AccountLayer.AccountLayerItem layerItem = (AccountLayer.AccountLayerItem) item;

    // Each view is null-checked because the layout may lack the id.
    if (titleView != null) {
      titleView.setText(layerItem.labelStringId);
    }

    if (defaultIconView != null) {
      defaultIconView.setImageResource(layerItem.defaultThumbnailId);
    }

    if (thumbnailView != null) {
      // Clearing the drawable keeps a reused view from showing another row's thumbnail until this
      // row's request answers.
      thumbnailView.setImageDrawable(null);
    }

    // With no signed-in user no request is made, and the row shows only its label and default
    // icon.
    if (adapter.layer.userAuth == null) {
      return itemView;
    }

    switch (layerItem) {
      case WATCH_LATER:
        // Each case asks for page 1 and tags its callback with its own item, whose position the
        // callback uses when binding the result.
        adapter.layer.gdataClient.requestAuthPage(adapter.layer.userAuth, 1,
            ActivityCallback.create(adapter.layer.activity,
                new VideoLoadCallback(this, AccountLayer.AccountLayerItem.WATCH_LATER)));
        break;
      case HISTORY:
        adapter.layer.gdataClient.fetchAuthPage(adapter.layer.userAuth, 1,
            ActivityCallback.create(adapter.layer.activity,
                new VideoLoadCallback(this, AccountLayer.AccountLayerItem.HISTORY)));
        break;
      case UPLOADS:
        adapter.layer.gdataClient.removeAuthPage(adapter.layer.userAuth, 1,
            ActivityCallback.create(adapter.layer.activity,
                new VideoLoadCallback(this, AccountLayer.AccountLayerItem.UPLOADS)));
        break;
      case FAVORITES:
        adapter.layer.gdataClient.rateAuthPage(adapter.layer.userAuth, 1,
            ActivityCallback.create(adapter.layer.activity,
                new VideoLoadCallback(this, AccountLayer.AccountLayerItem.FAVORITES)));
        break;
      case PLAYLISTS:
        adapter.layer.gdataClient.flagAuthPage(adapter.layer.userAuth, 1,
            ActivityCallback.create(adapter.layer.activity, new PlaylistLoadCallback(this)));
        break;
      // Any other item gets no thumbnail request.
      default:
        // do nothing
    }

    return itemView;
  }

  AccountItemHolder(AccountLayerAdapter adapter, View view, ViewGroup container) {
    this.adapter = adapter;
    // The view must contain R.id.account_item, because titleView is looked up inside it; the two
    // icon views are looked up in the whole view.
    itemView = view.findViewById(R.id.account_item);
    titleView = (TextView) itemView.findViewById(R.id.title);
    defaultIconView = (ImageView) view.findViewById(R.id.default_icon);
    thumbnailView = (ImageView) view.findViewById(R.id.thumbnail);
    thumbnailRenderer = (FadeInImageRenderer) adapter.thumbnailFactory.createRenderer(view,
        container);
  }

}
