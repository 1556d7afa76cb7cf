/*
 * Renders FeedbackOption items as list rows, using the feedback list item layout, and writes the
 * two string resources into its title and subtitle views. It keeps the owning builder so the rows
 * belong to the dialog that builder creates.
 */
package com.google.android.youtube.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

final class FeedbackOptionAdapter extends BaseListAdapter {
  private final LayoutInflater inflater;
  final FeedbackDialogBuilder owner;

  public FeedbackOptionAdapter(FeedbackDialogBuilder owner, Context context) {
    super();
    this.owner = owner;
    // A null context fails here, before the inflater is created.
    Preconditions.checkNotNull(context, "context may not be null");
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View view;
    // A recycled row is reused as is. A new row is inflated with attach set to false, so the list
    // itself adds it to the parent.
    if (convertView == null) {
      view = inflater.inflate(R.layout.feedback_list_item, parent, false);
    } else {
      view = convertView;
    }

    // Items are expected to be FeedbackOption instances added through addItem. Any other type
    // throws ClassCastException.
    FeedbackOption feedbackOption = (FeedbackOption) getItem(position);
    TextView title = (TextView) view.findViewById(R.id.title);
    TextView subtitle = (TextView) view.findViewById(R.id.subtitle);
    // Each text view may be missing from the layout; a missing one is skipped rather than causing
    // a null dereference.
    if (title != null) {
      title.setText(feedbackOption.titleRes);
    }
    if (subtitle != null) {
      subtitle.setText(feedbackOption.subtitleRes);
    }
    return view;
  }
}
