/*
 * Builds the channel screen from either a profile URI or a username passed in the intent. The
 * profile is fetched with ChannelHeaderCallback, which fills the header. A VideoPagingController
 * pages the feed at the profile URI with uploads appended. The client fields are filled in
 * initFromApplication and read both here and by ChannelHeaderCallback.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.ui.VideoPagingController;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.androud.youtube.R;

/**
 * A channel: its avatar and name over its uploads. A tap on an upload plays it.
 */
public final class ChannelActivity extends YouTubeActivity {

  private static final String CHANNEL_URI = "channel_uri";
  private static final String CHANNEL_NAME = "channel_name";

  /**
   * Package-visible so ChannelHeaderCallback can reach the views, the error helper and the uri
   * requester.
   */
  YouTubeApi apiClient;
  ErrorHelper errorHelper;
  UriRequester uriRequester;
  ImageView avatarView;
  TextView titleView;
  private YouTubeApplication application;

  /**
   * @param channelName the channel's username
   */
  public static Intent createIntentByName(Activity activity, String channelName) {
    return new Intent(activity, ChannelActivity.class).putExtra(CHANNEL_NAME, channelName);
  }

  /**
   * @param channelUri the channel's profile
   */
  public static Intent createIntent(Activity activity, Uri channelUri) {
    return new Intent(activity, ChannelActivity.class).putExtra(CHANNEL_URI, channelUri);
  }

  @Override
  protected void initFromApplication(YouTubeApplication application) {
    super.initFromApplication(application);
    this.application = application;
    apiClient = application.getYouTubeApi();
    errorHelper = application.getErrorHelper();
    uriRequester = application.getUriRequester();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.channel_activity);
    avatarView = (ImageView) findViewById(R.id.channel_avatar);
    titleView = (TextView) findViewById(R.id.channel_title);
    PagedListView list = (PagedListView) findViewById(R.id.list);
    list.setEmptyText(R.string.no_channel_uploads);

    Uri channelUri = (Uri) getIntent().getParcelableExtra(CHANNEL_URI);
    // A name-only intent builds the profile URI through the request factory; for example, the name
    // foo gives the path feeds/api/users/foo.
    if (channelUri == null) {
      channelUri = apiClient.getRequestFactory()
          .path("feeds/api/users/" + getIntent().getStringExtra(CHANNEL_NAME));
    }
    // ChannelHeaderCallback handles the fetched profile and then reuses itself for the avatar
    // request.
    apiClient.fetchUri(channelUri,
        ActivityCallback.create(this, new ChannelHeaderCallback(this)));

    // The controller takes over the list's paging and taps; plays are tagged with the
    // ChannelUploads analytics category.
    VideoPagingController uploads = new VideoPagingController(this, list,
        AdapterFactory.createDefaultFeedAdapter(this, uriRequester,
            application.getStringRequester()),
        apiClient.getRelatedFeed(), errorHelper, true, getNavigator(), false,
        VideoStats2Client.Feature.NO_FEATURE, getAnalytics(),
        Analytics.VideoCategory.ChannelUploads);
    // withAppendedPath adds one path segment, so a profile URI ending in users/foo yields
    // users/foo/uploads; this is the only request the controller pages.
    uploads.setRequests(new GDataRequest[] {apiClient.getRequestFactory()
        .createRequest(Uri.withAppendedPath(channelUri, "uploads").toString())});
  }
}
