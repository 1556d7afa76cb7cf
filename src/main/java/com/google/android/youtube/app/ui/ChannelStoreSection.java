/*
 * Fills one section of the channel store outline. The heading renderer and the channel rows are
 * joined as one composite outline, and the section itself handles clicks on the heading. load()
 * asks the outline's API for the category's feed and passes a ChannelStoreCallback that holds this
 * section. addOwners() asks for each new owner's profile with the same kind of callback, and
 * addChannel() puts each returned profile into the channel list and tells the outline. The
 * outline's api, activity and navigator are shared by all its sections.
 */
package com.google.android.youtube.app.ui;

import android.net.Uri;
import android.view.View;

import com.google.android.youtube.app.adapter.InflatedViewRenderer;
import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.adapter.CompositeOutline;
import com.google.android.youtube.core.adapter.ItemAdapter;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.model.UserProfile;
import com.google.android.youtube.core.model.Video;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One category of the channel store: its heading, which opens the category's page, and its
 * channels, the owners of the videos of the category's feed in feed order.
 */
final class ChannelStoreSection extends CompositeOutline implements View.OnClickListener {

  final ChannelStoreOutline outline;
  private final ChannelStoreOutline.Category category;
  private final Uri feedUri;
  private final int maxChannels;
  private final InflatedViewRenderer heading;
  private final BaseListAdapter channels;
  /**
   * Owner URIs already asked for. Its size is also the number of profile requests made, which
   * maxChannels caps.
   */
  private final Set ownerUris = new HashSet();

  ChannelStoreSection(ChannelStoreOutline outline, ChannelStoreOutline.Category category,
      Uri feedUri, int maxChannels, InflatedViewRenderer heading, BaseListAdapter channels,
      ItemAdapter channelRows) {
    super(heading, channelRows);
    this.outline = outline;
    this.category = category;
    this.feedUri = feedUri;
    this.maxChannels = maxChannels;
    this.heading = heading;
    this.channels = channels;
    heading.getView().setOnClickListener(this);
  }

  void setHeadingVisible(boolean visible) {
    heading.setVisible(visible);
  }

  void load() {
    outline.api.getStandardFeed().request(
        outline.api.getRequestFactory().createRequest(feedUri.toString()),
        ActivityCallback.create(outline.activity, new ChannelStoreCallback(outline, this)));
  }

  /**
   * Asks for the profiles of the videos' owners not seen yet, up to the section's limit.
   */
  void addOwners(List videos) {
    for (Object item : videos) {
      Uri ownerUri = ((Video) item).ownerUri;
      // The limit is checked before add(), so no URI is recorded past the cap, and add() returning
      // false skips an owner already seen. Example with maxChannels 3 and owners A, B, A, null, C,
      // D: only the profiles of A, B and C are fetched.
      if (ownerUris.size() < maxChannels && ownerUri != null && ownerUris.add(ownerUri)) {
        outline.api.fetchUri(ownerUri,
            ActivityCallback.create(outline.activity, new ChannelStoreCallback(outline, this)));
      }
    }
  }

  void addChannel(UserProfile profile) {
    // Each profile is added as its own request completes, so the outline is told of a change once
    // per channel.
    channels.addItem(profile);
    outline.showStatus(0);
    outline.notifyOutlineChanged();
  }

  @Override
  public void onClick(View view) {
    // The heading opens the full page of this section's category, using the same feed URI the
    // section loaded.
    outline.navigator.startChannelStore(feedUri, category);
  }
}
