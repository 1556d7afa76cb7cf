/*
 * Caches the primary text, secondary text and icon views of a row, found by id. The adapter can
 * then bind recycled rows without searching again. Any of these views is null when the layout
 * lacks it.
 */
package com.google.android.youtube.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.androud.youtube.R;

final class ContextualMenuItemViewHolder {

  final ContextualMenuAdapter adapter;
  public final TextView primaryTextView;
  public final TextView secondaryTextView;
  public final ImageView iconView;

  public ContextualMenuItemViewHolder(ContextualMenuAdapter adapter, View view) {
    this.adapter = adapter;
    this.primaryTextView = (TextView) view.findViewById(R.id.primary_text);
    this.secondaryTextView = (TextView) view.findViewById(R.id.secondary_text);
    this.iconView = (ImageView) view.findViewById(R.id.icon);
  }
}
