/*
 * Forwards a click on the upload button to UploadActivity.handleUploadClick for its activity.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;

final class UploadClickListener implements View.OnClickListener {

  final UploadActivity activity;

  UploadClickListener(UploadActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    UploadActivity.handleUploadClick(activity);
  }
}
