/*
 * Lists the signed-in user's playlists through PlaylistListController, loading the playlists feed
 * once sign-in completes and again on refresh. Create and delete each call
 * userAuthorizer.authenticate before acting, and their callbacks report back to this activity. The
 * create and delete-confirm dialogs are built on demand in createDialog from their ids, and
 * selectedPlaylist carries the row a delete is meant for from the row menu to the confirmation.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.HeaderFooterAdapter;
import com.google.android.youtube.app.compat.CompatMenu;
import com.google.android.youtube.app.compat.CompatMenuItem;
import com.google.android.youtube.app.ui.PlaylistDialogFactory;
import com.google.android.youtube.app.ui.PlaylistListController;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.model.Playlist;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.ui.DialogBuilder;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.androud.youtube.R;

/**
 * The user's playlists. A tap opens one; the menu creates a playlist, a row's menu deletes it
 * after the user confirms.
 */
public final class MyPlaylistsActivity extends SignedInActivity {

  /**
   * Ids answered by createDialog below; any other id goes to the superclass, so these must not
   * clash with its ids.
   */
  static final int CREATE_PLAYLIST_DIALOG = 1005;
  static final int DELETE_PLAYLIST_DIALOG = 1006;

  HeaderFooterAdapter playlistsAdapter;
  /** The playlist whose row menu was used last. */
  Playlist selectedPlaylist;
  private PlaylistListController playlistList;

  public static Intent createIntent(Activity activity) {
    return new Intent(activity, MyPlaylistsActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PagedListView list = setUpList(R.string.my_playlists_title, R.string.no_playlists);
    // The delete item's id goes to the callback so it can recognize that item.
    menu.setListener(new PlaylistMenuCallback(this, menu.addItem(R.string.menu_delete, 0)));
    playlistsAdapter = AdapterFactory.createContextualPlaylistAdapter(this, uriRequester, menu);
    playlistList = new PlaylistListController(this, list, playlistsAdapter,
        apiClient.getNewsFeed(), errorHelper, new PlaylistSelectListener(this));
    signIn();
  }

  @Override
  void onSignedIn(UserAuth userAuth) {
    // Called on sign-in and again by refresh; each call loads the user's playlists feed anew.
    playlistList.load(new GDataRequest[] {userFeedRequest("playlists")});
  }

  /**
   * Loads the list again, e.g. with a playlist just created.
   */
  void refresh() {
    // Before sign-in there is no auth and nothing to reload; the first load waits for onSignedIn.
    if (userAuth != null) {
      onSignedIn(userAuth);
    }
  }

  void deletePlaylist() {
    // Authenticates before deleting; the auth callback gets the error helper and the result
    // callback, wrapped by ActivityCallback for this activity.
    userAuthorizer.authenticate(new DeletePlaylistAuthCallback(this, errorHelper,
        ActivityCallback.create(this, new DeletePlaylistCallback(this))));
  }

  @Override
  public boolean onCreateMenu(CompatMenu options) {
    // Adds the create item from the menu resource, then returns whatever the superclass returns.
    getCompatMenuInflater().inflate(R.menu.my_playlists_menu, options);
    return super.onCreateMenu(options);
  }

  @Override
  public boolean onMenuItemSelected(CompatMenuItem item) {
    if (item.getItemId() == R.id.menu_create_playlist) {
      // Creating also needs authentication first, and CreatePlaylistAuthCallback receives its
      // outcome.
      userAuthorizer.authenticate(this, new CreatePlaylistAuthCallback(this, errorHelper));
      return true;
    }
    return super.onMenuItemSelected(item);
  }

  @Override
  protected Dialog createDialog(int id) {
    switch (id) {
      case CREATE_PLAYLIST_DIALOG:
        // Built fresh each time the dialog is created, with a callback tied to this activity.
        return new PlaylistDialogFactory(this, userAuthorizer, apiClient, errorHelper)
            .createPlaylistDialog(new PlaylistCreatedCallback(this));
      case DELETE_PLAYLIST_DIALOG:
        // The same listener object handles both OK and Cancel.
        PlaylistDeleteConfirmListener listener = new PlaylistDeleteConfirmListener(this);
        return new DialogBuilder(this).setMessage(R.string.delete_playlist_confirm)
            .setPositiveButton(android.R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel, listener).create();
      default:
        return super.createDialog(id);
    }
  }
}
