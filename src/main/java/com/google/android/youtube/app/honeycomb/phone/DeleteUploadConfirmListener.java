/*
 * Confirmation dialog listener in which only the positive button starts the upload delete through
 * the activity. Other buttons do nothing here.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.DialogInterface;

final class DeleteUploadConfirmListener implements DialogInterface.OnClickListener {

  final MyUploadsActivity activity;

  DeleteUploadConfirmListener(MyUploadsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      activity.deleteUpload();
    }
  }
}
