/*
 * Adapts a list of (value, label) Pairs for a spinner. It shows each pair's label in both the
 * closed spinner and the drop-down, using the platform's simple spinner layouts.
 */
package com.google.android.youtube.app.ui;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

final class FilterSpinnerAdapter extends BaseAdapter {
  private final LayoutInflater inflater;
  private final List items;

  public FilterSpinnerAdapter(LayoutInflater inflater, List items) {
    this.inflater = inflater;
    this.items = items;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int position) {
    // Returns the label rather than the enum value. Callers that need the enum read it from the
    // shared list by position.
    return ((Pair) items.get(position)).second;
  }

  @Override
  public final long getItemId(int position) {
    // The id is simply the position, so it is stable only while the list stays the same.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View view;
    if (convertView == null) {
      view = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
    } else {
      view = convertView;
    }
    // This relies on the root view of the platform spinner layouts being a TextView, and a
    // recycled convertView is assumed to be one too.
    TextView textView = (TextView) view;
    textView.setText((CharSequence)((Pair) items.get(position)).second);
    return textView;
  }

  @Override
  public final View getDropDownView(int position, View convertView, ViewGroup parent) {
    View view;
    if (convertView == null) {
      view = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
    } else {
      view = convertView;
    }
    TextView textView = (TextView) view;
    textView.setText((CharSequence)((Pair) items.get(position)).second);
    return textView;
  }
}
