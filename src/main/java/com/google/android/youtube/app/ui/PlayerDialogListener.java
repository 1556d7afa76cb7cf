/*
 * Routes clicks in PlayerDelegate's dialogs back to it along with the dialog id, and adds the
 * video to a playlist the new playlist dialog has just created.
 */
package com.google.android.youtube.app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.youtube.core.model.Playlist;

/**
 * Hands a pick in one of PlayerDelegate's dialogs back to it; a playlist made in the new
 * playlist dialog gets the video added.
 */
final class PlayerDialogListener implements DialogInterface.OnClickListener, PlaylistCreateCallback {

  final PlayerDelegate delegate;
  final int dialogId;
  /** The dialog's text field, or null. */
  final EditText input;

  PlayerDialogListener(PlayerDelegate delegate, int dialogId, EditText input) {
    this.delegate = delegate;
    this.dialogId = dialogId;
    this.input = input;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // input is null for every dialog but the comment one.
    delegate.onDialogClick(dialogId, which, input);
  }

  @Override
  public void onPlaylistCreated(Playlist playlist) {
    delegate.addToPlaylist(playlist);
  }
}
