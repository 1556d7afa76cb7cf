/*
 * Wraps one prebuilt view as a single-view adapter. getItemView returns that same view for any
 * position and ignores the recycled view and parent. inflate builds such an adapter straight from
 * a layout resource.
 */
package com.google.android.youtube.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.core.adapter.SingleViewAdapter;
import com.google.android.youtube.core.utils.Preconditions;

/**
 * An adapter that always shows the one view it was given.
 */
public class InflatedViewRenderer extends SingleViewAdapter {

  private final View view;

  public InflatedViewRenderer(View view) {
    super(DEFAULT_TYPE);
    this.view = Preconditions.checkNotNull(view, "view cannot be null");
  }

  public final View getView() {
    return view;
  }

  @Override
  public final View getItemView(int position, View convertView, ViewGroup parent) {
    return view;
  }

  public static InflatedViewRenderer inflate(LayoutInflater inflater, int layoutId) {
    // Inflated with no parent, so the view is not attached to any container until the list places
    // it.
    return new InflatedViewRenderer(inflater.inflate(layoutId, null));
  }

}
