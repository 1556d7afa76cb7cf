/*
 * Builds a dialog whose content is a ListView with two rows, general feedback and then bug report,
 * drawn by FeedbackOptionAdapter. Taps go to FeedbackItemClickListener, which reads the activity
 * field here and dismisses the dialog it is given.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

public final class FeedbackDialogBuilder {
  /**
   * This field is package-visible so the adapter and the click listener can reach the activity
   * through the builder.
   */
  final Activity activity;

  public FeedbackDialogBuilder(Activity activity) {
    this.activity = Preconditions.checkNotNull(activity, "activity may not be null");
  }

  public final Dialog createDialog() {
    Dialog dialog = new Dialog(activity);
    dialog.setTitle(R.string.feedback_dialog_title);

    ListView listView = new ListView(activity);
    FeedbackOptionAdapter adapter = new FeedbackOptionAdapter(this, activity);
    // The order of the addItem calls matters: the click listener treats position 0 as feedback and
    // position 1 as bug report.
    adapter.addItem(new FeedbackOption(R.string.feedback_dialog_feedback_option,
                                             R.string.feedback_dialog_feedback_subtext));
    adapter.addItem(new FeedbackOption(R.string.feedback_dialog_bug_option,
                                             R.string.feedback_dialog_bug_subtext));
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new FeedbackItemClickListener(this, dialog));
    dialog.setContentView(listView);
    return dialog;
  }
}
