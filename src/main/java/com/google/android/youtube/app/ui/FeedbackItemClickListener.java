/*
 * Handles a tap in the feedback dialog by row position. Position 0 opens the feedback page, built
 * from its string template and the app's version name. Position 1 starts a bug report. Any other
 * position does nothing.
 */
package com.google.android.youtube.app.ui;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.core.utils.BugReporter;
import com.google.android.youtube.core.utils.ExternalIntents;
import com.google.androud.youtube.R;

final class FeedbackItemClickListener implements AdapterView.OnItemClickListener {
  final Dialog dialog;
  final FeedbackDialogBuilder owner;

  FeedbackItemClickListener(FeedbackDialogBuilder owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    switch (position) {
      case 0:
        // The dialog is closed before the external page or the bug report is started, in both
        // handled cases.
        dialog.dismiss();
        YouTubeApplication application = (YouTubeApplication) owner.activity.getApplication();
        String feedbackUrl = ExternalIntents.buildUri(owner.activity, application.getVersionName(),
            R.string.uri_feedback);
        ExternalIntents.openUri(owner.activity, Uri.parse(feedbackUrl));
        break;
      case 1:
        dialog.dismiss();
        BugReporter.startBugReport(owner.activity);
        break;
      default:
        break;
    }
  }
}
