/*
 * One callback type serves three loads, told apart by the response's type. A UserProfile adds a
 * channel to the section, a Page adds its entries as owners, and anything else is taken as the
 * list of categories. In the category-list case section may be null, because only the outline is
 * used.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Category;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.model.UserProfile;

import com.google.androud.youtube.R;

import java.util.List;

/**
 * Takes the channel store's loads: the region's categories (for the store, with no section), a
 * page of a category's videos, or one of its channels' profiles.
 */
final class ChannelStoreCallback implements Callback {

  private final ChannelStoreOutline outline;
  private final ChannelStoreSection section;

  ChannelStoreCallback(ChannelStoreOutline outline, ChannelStoreSection section) {
    this.outline = outline;
    this.section = section;
  }

  @Override
  public void onResponse(Object request, Object response) {
    // The instanceof checks must come before the List cast in the last branch, since every other
    // response is cast to List.
    if (response instanceof UserProfile) {
      section.addChannel((UserProfile) response);
    } else if (response instanceof Page) {
      section.addOwners(((Page) response).entries);
    } else {
      List categories = (List) response;
      // An empty list shows the empty message and adds no sections. A non-empty list leaves the
      // loading text as it is.
      if (categories.isEmpty()) {
        outline.showStatus(R.string.channel_store_empty);
      }
      for (Object item : categories) {
        String term = ((Category) item).term;
        // Each category's section uses the most-popular feed for its term and shows at most
        // CHANNELS_PER_CATEGORY channels.
        outline.addCategory(new ChannelStoreOutline.Category(term),
            outline.getCategoryFeedUri(term), ChannelStoreOutline.CHANNELS_PER_CATEGORY);
      }
    }
  }

  @Override
  public void onError(Object request, Exception exception) {
    // Whichever load failed, the error replaces the status text of the whole store.
    outline.showError(exception);
  }
}
