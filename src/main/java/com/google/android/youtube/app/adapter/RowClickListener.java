/*
 * Turns a plain view click into an item click: it passes null as the adapter view and the row
 * position as both position and id.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Reports a tap on a row of a {@link PagedOutline}.
 */
final class RowClickListener implements View.OnClickListener {

  private final AdapterView.OnItemClickListener listener;
  private final int position;

  RowClickListener(AdapterView.OnItemClickListener listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    listener.onItemClick(null, view, position, position);
  }
}
