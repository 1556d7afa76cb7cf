/*
 * Handles the result of an upload delete. Success, or an error whose message is exactly "Not
 * Found", removes the matching items from the uploads list and shows a done toast. Any other error
 * is shown through the error helper.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.widget.Toast;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

final class DeleteUploadCallback implements Callback {

  final MyUploadsActivity activity;

  DeleteUploadCallback(MyUploadsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(Object request, Exception exception) {
    // A video that is no longer found counts as deleted
    if ("Not Found".equals(exception.getMessage())) {
      Util.showToast(activity, R.string.delete_upload_done, Toast.LENGTH_LONG);
      activity.uploadsAdapter.removeMatching(activity.selectedUploadFilter);
    } else {
      activity.errorHelper.showError(exception);
    }
  }

  @Override
  public final void onResponse(Object request, Object response) {
    // Items are removed by the activity's selectedUploadFilter predicate rather than by object
    // identity.
    activity.uploadsAdapter.removeMatching(activity.selectedUploadFilter);
    Util.showToast(activity, R.string.delete_upload_done, Toast.LENGTH_LONG);
  }
}
