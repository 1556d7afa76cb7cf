/*
 * Lists the signed-in user's favorites in a paged list. onCreate builds the list, a row menu with
 * a single remove item and the paging controller, then asks SignedInActivity to sign in.
 * onSignedIn hands the controller the favorites feed request, and removing a favorite sends a
 * remove on the video's edit URI with the user's auth, whose result goes to RemoveFavoriteCallback
 * through ActivityCallback.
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
 * The user's favorite videos; a row's menu unfavorites it.
 */
public final class MyFavoritesActivity extends SignedInActivity {

  HeaderFooterAdapter favorites;
  private VideoPagingController pageList;

  public static Intent createIntent(Activity activity) {
    return new Intent(activity, MyFavoritesActivity.class);
  }

  static void removeFavorite(MyFavoritesActivity activity, Video video) {
    // Uses the activity's current userAuth, so it only works after sign-in has set it.
    activity.apiClient.removeUriAuth(video.editUri, activity.userAuth,
        ActivityCallback.create(activity, new RemoveFavoriteCallback(activity, video)));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PagedListView list = setUpList(R.string.my_favorites_title, R.string.no_favorites);
    // addItem returns the new item's id, which the callback is given so it can recognize the
    // remove item.
    menu.setListener(new FavoriteMenuCallback(this, menu.addItem(R.string.menu_remove, 0)));
    favorites = AdapterFactory.createPlaylistAdapter(this, uriRequester, stringRequester, menu,
        R.layout.playlist_video_item);
    // Analytics has no category of its own for this list yet.
    pageList = new VideoPagingController(this, list, favorites, apiClient.getFavoritesFeed(),
        errorHelper, true, navigator, true, VideoStats2Client.Feature.NO_FEATURE, getAnalytics(),
        null);
    // Nothing loads yet: the controller gets a request only when onSignedIn runs.
    signIn();
  }

  @Override
  void onSignedIn(UserAuth userAuth) {
    // A fresh one-element array replaces the controller's requests with the user's favorites feed.
    pageList.setRequests(new GDataRequest[] {userFeedRequest("favorites")});
  }
}
