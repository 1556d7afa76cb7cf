/*
 * Content layer that shows one paged video feed under a fixed title. The constructor checks its
 * requester and requests, inflates the S2 or classic layout into the content container, and wraps
 * a feed adapter in an ItemClickAdapter. It then hands the list, adapter and requester to a
 * VideoPagingController, whose load starts fetching the requests during construction. The column
 * count comes from a configuration-dependent integer resource, read at construction and again on
 * each configuration change.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.ui.ItemClickAdapter;
import com.google.android.youtube.app.ui.VideoPagingController;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

public final class FromYouTubeFeedLayer extends ContentLayer
{
  private final ItemClickAdapter adapter;
  private final View layerView;
  private final String feedName;

  public FromYouTubeFeedLayer(YouTubeActivity activity, String title, boolean autoPlay, VideoStats2Client.Feature feature, Requester requester, GDataRequest... requests)
  {
    super(activity);
    Preconditions.checkNotNull(requester, "requester cannot be null");
    Preconditions.checkNotNull(requests, "request cannot be null");

    // inflate returns the container it attached to, and the videos list is found inside it.
    this.layerView = LayoutInflater.from(activity).inflate(Util.useS2Layouts() ? R.layout.s2_from_youtube_feed_layer : R.layout.from_youtube_feed_layer, (ViewGroup)getView());
    this.feedName = title;
    YouTubeApplication application = (YouTubeApplication)activity.getApplication();
    application.getResources();
    this.adapter = ItemClickAdapter.create(activity, AdapterFactory.createFeedAdapter(activity, application.getYouTubeApi(), application.getUriRequester(), application.getStringRequester(), application.getNetworkStatus(), null));
    // Must follow the adapter assignment, since updateColumns writes to the adapter.
    this.updateColumns();
    PagedListView videoList = (PagedListView)this.layerView.findViewById(R.id.videos);
    VideoPagingController controller = new VideoPagingController(activity, videoList, this.adapter, requester, application.getErrorHelper(), false, activity.getNavigator(), autoPlay, feature, application.getAnalytics(), Analytics.VideoCategory.HomeFeed);
    // All given requests go to the controller in one call.
    controller.load(requests);
  }

  @Override
  public final void onConfigurationChanged(Configuration configuration)
  {
    super.onConfigurationChanged(configuration);
    // Re-reads the column resource so the list matches the new configuration.
    updateColumns();
  }
  
	/**
	 * Sets the column count.
	 */
	private void updateColumns() {
		int columnCount = activity.getResources().getInteger(
				R.integer.guide_content_num_columns);
		adapter.setNumColumns(columnCount);
	}

  @Override
  public final String getTitle()
  {
    // Returns the constructor's title as given, null included.
    return this.feedName;
  }
}
