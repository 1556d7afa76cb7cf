/*
 * Binds search result videos to recycled result rows and attaches the shared options menu to each
 * row's button with that row's video.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.app.ui.ContextualMenu;
import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.model.Video;
import com.google.androud.youtube.R;

/**
 * A search result row: the video's title, its owner and views, and its options button.
 */
final class ResultsAdapter extends BaseListAdapter {

  private final Context context;
  private final LayoutInflater inflater;
  private final ContextualMenu videoOptions;

  ResultsAdapter(Context context, ContextualMenu videoOptions) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.videoOptions = videoOptions;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is reused as it is; every field below is set again, so nothing from its last
    // video remains.
    View view = convertView != null ? convertView
        : inflater.inflate(R.layout.results_item, parent, false);
    Video video = (Video) getItem(position);
    ((TextView) view.findViewById(R.id.title)).setText(video.title);
    ((TextView) view.findViewById(R.id.subtitle)).setText(context.getString(
        R.string.search_result_details, video.ownerDisplayName, video.viewCount));
    // The menu is attached on every bind, so a recycled row's button refers to the video now
    // shown, not its earlier one.
    videoOptions.attachToView(view.findViewById(R.id.options), video);
    return view;
  }
}
