/*
 * Lists the signed-in user's watch history through a VideoPagingController, loaded once signIn
 * reports a user. The row menu's remove item goes to WatchHistoryRemover. removeFromHistory
 * deletes the video's edit URI with the user's credentials and reports to a
 * RemoveFromHistoryCallback wrapped for this activity.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.HeaderFooterAdapter;
import com.google.android.youtube.app.ui.VideoPagingController;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.androud.youtube.R;

/**
 * The videos the user watched, latest first; a row's menu removes it from the history.
 */
public final class WatchHistoryActivity extends SignedInActivity {

  HeaderFooterAdapter videoAdapter;
  private VideoPagingController pageList;

  public static Intent createIntent(Activity activity) {
    return new Intent(activity, WatchHistoryActivity.class);
  }

  /**
   * Removes the video from the history.
   */
  static void removeFromHistory(WatchHistoryActivity activity, Video video) {
    // The video's editUri names its history entry; the delete needs userAuth, so it belongs after
    // sign-in.
    activity.apiClient.removeUriAuth(video.editUri, activity.userAuth,
        ActivityCallback.create(activity, new RemoveFromHistoryCallback(activity, video)));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PagedListView list = setUpList(R.string.watch_history_title, R.string.no_watch_history);
    menu.setListener(new WatchHistoryRemover(this, menu.addItem(R.string.menu_remove, 0)));
    // History rows reuse the playlist row adapter and layout, with the shared menu attached.
    videoAdapter = AdapterFactory.createPlaylistAdapter(this, uriRequester, stringRequester, menu,
        R.layout.playlist_video_item);
    // Analytics has no category of its own for this list yet.
    pageList = new VideoPagingController(this, list, videoAdapter, apiClient.getHistoryFeed(),
        errorHelper, true, navigator, true, VideoStats2Client.Feature.NO_FEATURE, getAnalytics(),
        null);
    // Called last because onSignedIn hands requests to pageList.
    signIn();
  }

  @Override
  void onSignedIn(UserAuth userAuth) {
    // Requests the user's "watch_history" feed through userFeedRequest, which carries the stored
    // userAuth.
    pageList.setRequests(new GDataRequest[] {userFeedRequest("watch_history")});
  }
}
