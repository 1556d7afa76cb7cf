/*
 * Looks up a playlist row's child views once when the row is inflated, so binding avoids repeated
 * findViewById calls. Any id the layout lacks is left null.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.androud.youtube.R;

public final class PlaylistViewHolder {
  public final TextView title;
  public final TextView size;
  public final ImageView thumbnail;
  public final ImageView more;
  public final ImageView icon;

  public PlaylistViewHolder(View view) {
    title = (TextView) view.findViewById(R.id.title);
    size = (TextView) view.findViewById(R.id.size);
    thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
    more = (ImageView) view.findViewById(R.id.more);
    icon = (ImageView) view.findViewById(R.id.icon);
  }
}
