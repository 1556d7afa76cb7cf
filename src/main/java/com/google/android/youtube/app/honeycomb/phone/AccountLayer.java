/*
 * Builds the account content layer. It inflates a list into the layer's view, fills a
 * HeaderFooterAdapter with the five AccountLayerItem values through an AccountLayerAdapter, and
 * maps taps to Navigator screens. In onCreate it asks the UserAuthorizer for auth; the result, or
 * its absence, is stored in userAuth and the adapter is told to redraw. The title prefers the
 * guide's loaded profile name, then the account name, then a fixed label.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.HeaderFooterAdapter;
import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.UserProfile;
import com.google.android.youtube.core.utils.NetworkStatus;
import com.google.androud.youtube.R;

import java.util.Arrays;

/**
 * The signed-in user's shelves: watch later, history, uploads, favorites and playlists, each
 * with the thumbnail of its first video. A tap opens the shelf's screen.
 */
public final class AccountLayer extends ContentLayer
    implements AuthCallback, AdapterView.OnItemClickListener {

  /**
   * The shelves, in list order.
   */
  enum AccountLayerItem {
    WATCH_LATER(R.string.account_watch_later),
    HISTORY(R.string.account_history),
    UPLOADS(R.string.account_uploads),
    FAVORITES(R.string.account_favorites),
    PLAYLISTS(R.string.account_playlists);

    final int labelStringId;
    /**
     * Every shelf starts with the same placeholder thumbnail.
     */
    final int defaultThumbnailId = R.drawable.account_default_thumbnail;
    /**
     * Equals the constant's index in values(), which is also the order in which the adapter
     * receives the items.
     */
    final int position = ordinal();

    private AccountLayerItem(int labelStringId) {
      this.labelStringId = labelStringId;
    }
  }

  final UriRequester uriRequester;
  final NetworkStatus networkStatus;
  final YouTubeApi gdataClient;
  /**
   * Null until authentication succeeds, and reset to null when not authenticated or on an auth
   * error.
   */
  UserAuth userAuth;
  private final UserAuthorizer userAuthorizer;
  private final Navigator navigator;
  private final HeaderFooterAdapter adapter;

  public AccountLayer(YouTubeActivity activity) {
    super(activity);
    YouTubeApplication application = (YouTubeApplication) activity.getApplication();
    uriRequester = application.getUriRequester();
    networkStatus = application.getNetworkStatus();
    gdataClient = application.getYouTubeApi();
    userAuthorizer = application.getUserAuthorizer();
    navigator = activity.getNavigator();
    // With a non-null root, inflate attaches the layout to the layer's view and returns that root,
    // so findViewById searches the whole layer.
    ListView list = (ListView) LayoutInflater.from(activity)
        .inflate(R.layout.account_layer, (ViewGroup) getView()).findViewById(R.id.account_items);
    adapter = new HeaderFooterAdapter(activity, R.layout.account_layer_item,
        new AccountLayerAdapter(this));
    adapter.addItems(Arrays.asList(AccountLayerItem.values()));
    list.setAdapter(adapter);
    list.setOnItemClickListener(this);
  }

  /**
   * The rows show their thumbnails once the user's auth is known.
   */
  @Override
  public void onCreate() {
    super.onCreate();
    // The answer comes back through onAuthenticated, onNotAuthenticated or onAuthenticationError;
    // each one redraws the rows.
    userAuthorizer.authenticate(this);
  }

  @Override
  public void onAuthenticated(UserAuth userAuth) {
    this.userAuth = userAuth;
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onNotAuthenticated() {
    userAuth = null;
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onAuthenticationError(String accountName, Exception exception) {
    // An auth error is handled like being signed out, which clears any earlier auth.
    onNotAuthenticated();
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // The item is read from the adapter at the clicked position, not from the position itself.
    switch ((AccountLayerItem) parent.getAdapter().getItem(position)) {
      case WATCH_LATER:
        navigator.startWatchLater();
        break;
      case HISTORY:
        navigator.startWatchHistory();
        break;
      case UPLOADS:
        navigator.startMyUploads();
        break;
      case FAVORITES:
        navigator.startMyFavorites();
        break;
      default:
        // PLAYLISTS falls to the default branch, so it opens the playlists screen.
        navigator.startMyPlaylists();
    }
  }

  @Override
  public String getTitle() {
    // The cast assumes the hosting activity is a HomeActivity; once the guide has a loaded
    // profile, its display name is the preferred title.
    UserProfile profile = ((HomeActivity) activity).guideLayer.userProfile;
    if (profile != null) {
      return profile.displayUsername;
    }
    String accountName = userAuthorizer.getAccountName();
    // Fallback order: display name, then account name, then the generic label when no account name
    // is known.
    return accountName != null ? accountName : activity.getString(R.string.guide_account_label);
  }
}
