/*
 * Creates a DefaultPlaylistRenderer per inflated row and resolves the container and title views
 * once, at creation.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

final class DefaultPlaylistRendererFactory extends BaseRendererFactory {

  final Context context;

  DefaultPlaylistRendererFactory(Context context) {
    this.context = context;
  }

  @Override
  public ViewBinder createRenderer(View view, ViewGroup root) {
    Preconditions.checkNotNull(context, "context cannot be null");

    // The title is searched inside R.id.playlist_item, so that container must exist in the row. A
    // null title is passed on and skipped when binding.
    View container = view.findViewById(R.id.playlist_item);
    TextView titleText = (TextView) container.findViewById(R.id.title);
    return new DefaultPlaylistRenderer(this, titleText, container);
  }
}
