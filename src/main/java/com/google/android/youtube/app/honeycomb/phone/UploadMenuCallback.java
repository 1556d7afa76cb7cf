/*
 * Acts on an uploaded video's menu items. Edit opens the editor at once; delete first stores the
 * video in the activity's selectedVideo and shows the confirmation dialog. Any other id is not
 * handled.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.ui.ContextualMenuCallback;
import com.google.android.youtube.core.model.Video;

/**
 * Context menu handler for an uploaded video: one action id opens the video editor, the other
 * asks to confirm the delete.
 */
final class UploadMenuCallback implements ContextualMenuCallback {

  final MyUploadsActivity activity;
  /**
   * These are the ids the menu assigned, matched against actionId.
   */
  final int editPosition;
  final int deletePosition;

  UploadMenuCallback(MyUploadsActivity activity, int editPosition, int deletePosition) {
    this.activity = activity;
    this.editPosition = editPosition;
    this.deletePosition = deletePosition;
  }

  @Override
  public final boolean onItemSelected(int actionId, Object item) {
    Video video = (Video) item;
    if (actionId == editPosition) {
      activity.navigator.startVideoEdit(video);
      return true;
    } else if (actionId == deletePosition) {
      // Kept until the delete is done: the callbacks read it then.
      activity.selectedVideo = video;
      // Delete only opens the dialog here; edit needs no confirmation.
      activity.showDialog(MyUploadsActivity.DELETE_UPLOAD_DIALOG);
      return true;
    }
    return false;
  }
}
