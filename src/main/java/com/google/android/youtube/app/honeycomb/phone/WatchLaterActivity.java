/*
 * Shows the signed-in user's watch later list in a paged list whose rows carry a remove item.
 * onCreate builds the list, the adapter and the page list, then calls signIn, and once signed in
 * onSignedIn points the page list at the user's "watch_later" feed. Removing a row goes through
 * removeFromWatchLater, which asks the API client to remove the video's edit URI with the user's
 * credentials and hands the outcome to a RemoveWatchLaterCallback bound to the activity.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.HeaderFooterAdapter;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.androud.youtube.R;

/**
 * The videos the user saved to watch later; a row's menu removes it from the list.
 */
public final class WatchLaterActivity extends SignedInActivity {

  HeaderFooterAdapter videoAdapter;
  private WatchLaterPageList pageList;

  public static Intent createIntent(Activity activity) {
    return new Intent(activity, WatchLaterActivity.class);
  }

  /**
   * Removes the video from watch later.
   */
  static void removeFromWatchLater(WatchLaterActivity activity, Video video) {
    // The callback is wrapped for the activity, so the result reaches RemoveWatchLaterCallback
    // through ActivityCallback.
    activity.apiClient.removeUriAuth(video.editUri, activity.userAuth,
        ActivityCallback.create(activity, new RemoveWatchLaterCallback(activity, video)));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PagedListView list = setUpList(R.string.watch_later_title, R.string.no_watch_later);
    // The remove item is added once here, and the same WatchLaterRemover hears every row's menu.
    menu.setListener(new WatchLaterRemover(this, menu.addItem(R.string.menu_remove, 0)));
    videoAdapter = AdapterFactory.createPlaylistAdapter(this, uriRequester, stringRequester, menu,
        R.layout.playlist_video_item);
    // Analytics has no category of its own for this list yet.
    pageList = new WatchLaterPageList(this, this, list, videoAdapter, apiClient.getNewsFeed(),
        errorHelper, true, navigator, true, VideoStats2Client.Feature.NO_FEATURE, getAnalytics(),
        null);
    // Comes last because onSignedIn uses pageList, so the page list must exist before sign-in can
    // report back.
    signIn();
  }

  @Override
  void onSignedIn(UserAuth userAuth) {
    // The feed request is set only once signed in, as it is built for the user; until then the
    // list has no request.
    pageList.setRequests(new GDataRequest[] {userFeedRequest("watch_later")});
  }
}
