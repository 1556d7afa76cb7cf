/*
 * Builds a dialog for creating a playlist. Its view has a name field and a private checkbox, and
 * it gets a title plus OK and Cancel buttons. One PlaylistDialogClickListener serves both buttons.
 * That listener receives this factory, whose package-private fields hold the activity, authorizer,
 * API client and error helper. It also gets the two input views and the caller's callback. Each
 * call inflates a fresh view, so separate dialogs never share input state.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.ui.DialogBuilder;
import com.google.androud.youtube.R;

public final class PlaylistDialogFactory {

  /**
   * Package-private so the dialog click listener can reach these through the factory.
   */
  final ErrorHelper errorHelper;
  final YouTubeApi playlistsClient;
  final UserAuthorizer userAuthorizer;
  final Activity activity;

  public PlaylistDialogFactory(Activity activity, UserAuthorizer userAuthorizer,
      YouTubeApi playlistsClient, ErrorHelper errorHelper) {
    this.activity = activity;
    this.userAuthorizer = userAuthorizer;
    this.playlistsClient = playlistsClient;
    this.errorHelper = errorHelper;
  }

  public Dialog createPlaylistDialog(
      PlaylistCreateCallback playlistCreateCallback) {
    // The view is inflated without a parent so the dialog builder can own it.
    View view = activity.getLayoutInflater().inflate(R.layout.create_playlist_dialog, null, false);
    EditText nameEditText = (EditText) view.findViewById(R.id.name);
    CheckBox privateCheckBox = (CheckBox) view.findViewById(R.id.is_private);
    PlaylistDialogClickListener onClickListener = new PlaylistDialogClickListener(this,
        nameEditText, privateCheckBox, playlistCreateCallback);
    return new DialogBuilder(activity)
        .setTitle(R.string.create_playlist_dialog_title)
        .setView(view)
        .setPositiveButton(activity.getString(android.R.string.ok), onClickListener)
        .setNegativeButton(activity.getString(android.R.string.cancel), onClickListener)
        .create();
  }
}
