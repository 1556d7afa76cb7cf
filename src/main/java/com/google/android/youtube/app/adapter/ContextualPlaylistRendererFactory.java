/*
 * Creates a ContextualPlaylistRenderer for each inflated playlist row, looking up the row's
 * container and title view once so that later binds reuse them.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

final class ContextualPlaylistRendererFactory extends BaseRendererFactory {

  final Context context;

  ContextualPlaylistRendererFactory(Context context) {
    this.context = context;
  }

  @Override
  public ViewBinder createRenderer(View view, ViewGroup root) {
    Preconditions.checkNotNull(context, "context cannot be null");

    // The row must contain R.id.playlist_item, because the title lookup runs on the container. A
    // missing title view only yields a null, which the renderer tolerates.
    View container = view.findViewById(R.id.playlist_item);
    TextView titleText = (TextView) container.findViewById(R.id.title);
    return new ContextualPlaylistRenderer(this, titleText, container);
  }
}
