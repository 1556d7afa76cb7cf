/*
 * Shows ArtistSnippet items as rows whose inflated root is a TextView holding the artist's name,
 * taking items from ArrayAdapter's list and reusing recycled rows.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.youtube.core.model.ArtistSnippet;

public final class ArtistSnippetAdapter extends ArrayAdapter {

  private final LayoutInflater inflater;
  private final int layoutResId;

  public ArtistSnippetAdapter(Context context, int layoutResId) {
    super(context, layoutResId);
    this.inflater = LayoutInflater.from(context);
    this.layoutResId = layoutResId;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is reused as is. The layout's root must be a TextView or this cast fails.
    TextView view = (TextView) (convertView == null
        ? inflater.inflate(layoutResId, parent, false)
        : convertView);
    view.setText(((ArtistSnippet) getItem(position)).name);
    return view;
  }

}
