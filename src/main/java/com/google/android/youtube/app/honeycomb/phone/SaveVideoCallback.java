/*
 * Handles the result of saving an edited video for EditVideoActivity. On success it shows a toast
 * and closes the editor; on failure it shows the error.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.widget.Toast;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

/**
 * The edited video was saved: the editor closes. On error it stays open for another try.
 */
final class SaveVideoCallback implements Callback {

  final EditVideoActivity activity;

  SaveVideoCallback(EditVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(Object request, Exception exception) {
    activity.errorHelper.showError(exception);
    // Re-enabling the save button lets the user save again after the error.
    activity.saveButton.setEnabled(true);
  }

  @Override
  public final void onResponse(Object request, Object response) {
    // The toast is shown before finish, with the activity as its context.
    Util.showToast(activity, R.string.edit_video_done, Toast.LENGTH_SHORT);
    activity.finish();
  }
}
