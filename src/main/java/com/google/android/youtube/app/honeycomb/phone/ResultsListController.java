/*
 * Extends the paged list controller, which loads the pages from the requester into the adapter,
 * and adds playback of the tapped result. It keeps the adapter and the navigator for the click
 * handler.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.ui.PagedListController;
import com.google.android.youtube.core.ui.PagedListView;

/**
 * Loads the search result pages into the list; a tap on a video watches it.
 */
final class ResultsListController extends PagedListController
    implements AdapterView.OnItemClickListener {

  private final BaseListAdapter adapter;
  private final Navigator navigator;

  ResultsListController(Activity activity, PagedListView view, BaseListAdapter adapter,
      Requester requester, ErrorHelper errorHelper, Navigator navigator) {
    super(activity, view, adapter, requester, errorHelper);
    // Kept here because the click handler reads the tapped Video from it.
    this.adapter = adapter;
    this.navigator = navigator;
    // The controller listens for taps itself, so the activity wires no click listener of its own.
    view.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // The click position is used directly as an index into this adapter.
    Video video = (Video) adapter.getItem(position);
    // Opens the watch screen for that video id with no feature tag.
    navigator.startWatchWithFeature(video.id, false, VideoStats2Client.Feature.NO_FEATURE);
  }
}
