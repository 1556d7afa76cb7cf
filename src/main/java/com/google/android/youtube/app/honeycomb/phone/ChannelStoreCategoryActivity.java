/*
 * Shows one channel store category. The intent carries a feed URI and a serialized Category, and
 * the title comes from the category's term. A SectionAdapter holds the single section that
 * ChannelStoreOutline builds for that category from the application's services. Subscribe actions
 * go through CategorySubscriptionActions, and the activity's content view is also handed to the
 * section.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.ui.ChannelStoreOutline;
import com.google.android.youtube.core.adapter.SectionAdapter;
import com.google.androud.youtube.R;

/**
 * One category of the channel store, with all its channels.
 */
public final class ChannelStoreCategoryActivity extends YouTubeActivity {

  private static final String EXTRA_FEED_URI = "feed_uri";
  private static final String EXTRA_CATEGORY = "category";

  /**
   * @param feedUri the feed whose videos' owners are the category's channels
   */
  public static Intent createIntent(Activity activity, Uri feedUri,
      ChannelStoreOutline.Category category) {
    // Both extras are needed; onCreate reads them back with no fallbacks.
    return new Intent(activity, ChannelStoreCategoryActivity.class)
        .putExtra(EXTRA_FEED_URI, feedUri).putExtra(EXTRA_CATEGORY, category);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.channel_store_layer);
    // Reads back the Category that createIntent stored as a Serializable extra.
    ChannelStoreOutline.Category category =
        (ChannelStoreOutline.Category) getIntent().getSerializableExtra(EXTRA_CATEGORY);
    setTitle(category.term);
    YouTubeApplication application = (YouTubeApplication) getApplication();
    SectionAdapter adapter = new SectionAdapter();
    adapter.setSection(ChannelStoreOutline.createForCategory(this, getAnalytics(),
        application.getYouTubeApi(), application.getUserAuthorizer(), application,
        getNavigator(), application.getErrorHelper(), application.getUriRequester(),
        new CategorySubscriptionActions(this), findViewById(android.R.id.content),
        (Uri) getIntent().getParcelableExtra(EXTRA_FEED_URI), category));
    ((ListView) findViewById(R.id.categories)).setAdapter(adapter);
  }
}
