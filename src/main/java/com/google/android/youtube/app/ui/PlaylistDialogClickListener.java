/*
 * Drives the new playlist dialog's buttons: a click reads and clears the fields, and OK with a
 * non-empty name starts sign-in. Once the user is signed in, it asks the factory's playlist client
 * to create the playlist and passes the created playlist to the PlaylistCreateCallback. Sign-in
 * and request errors go to the factory's ErrorHelper, and the listener keeps the typed values
 * between the click and the request.
 */
package com.google.android.youtube.app.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Playlist;
import com.google.android.youtube.core.model.UserAuth;

/**
 * OK in the new playlist dialog signs in and creates a playlist of the name typed, private when
 * so checked; either button clears the fields for the next time the dialog shows.
 */
final class PlaylistDialogClickListener implements DialogInterface.OnClickListener, AuthCallback,
    Callback {

  final PlaylistDialogFactory factory;
  final EditText nameEditText;
  final CheckBox privateCheckBox;
  final PlaylistCreateCallback callback;
  /**
   * Copied from the fields at click time, because the fields are cleared before sign-in finishes.
   */
  private String name;
  private boolean isPrivate;

  PlaylistDialogClickListener(PlaylistDialogFactory factory, EditText nameEditText,
      CheckBox privateCheckBox, PlaylistCreateCallback callback) {
    this.factory = factory;
    this.nameEditText = nameEditText;
    this.privateCheckBox = privateCheckBox;
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    name = nameEditText.getText().toString().trim();
    isPrivate = privateCheckBox.isChecked();
    nameEditText.setText("");
    privateCheckBox.setChecked(false);
    // Cancel, or a name that is empty after trimming, creates nothing.
    if (which == DialogInterface.BUTTON_POSITIVE && name.length() > 0) {
      factory.userAuthorizer.authenticate(factory.activity, this);
    }
  }

  @Override
  public void onAuthenticated(UserAuth userAuth) {
    factory.playlistsClient.setStringFlagAuth(name, isPrivate, userAuth,
        ActivityCallback.create(factory.activity, this));
  }

  /**
   * Declining to sign in drops the request without any message.
   */
  @Override
  public void onNotAuthenticated() {
  }

  @Override
  public void onAuthenticationError(String accountName, Exception exception) {
    factory.errorHelper.showError(exception);
  }

  @Override
  public void onResponse(Object request, Object response) {
    // The response is cast to the created playlist.
    callback.onPlaylistCreated((Playlist) response);
  }

  @Override
  public void onError(Object request, Exception exception) {
    factory.errorHelper.showError(exception);
  }
}
