/*
 * Keeps a remote screen's queue of video ids and a cache of fetched videos by id, and rebuilds the
 * adapter from both whenever either changes. setQueue copies the ids, drops nulls, requests each
 * id not yet cached and shows what is already known. Each response caches its video and rebuilds
 * the list again, so rows fill in as they arrive. init attaches the adapter to the list and
 * registers this class for clicks.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.youtube.app.AppSettings;
import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.android.youtube.core.utils.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Shows a remote screen's queue, a list of video ids, as videos in queue order. Each video is
 * fetched once by its id; a click on one opens its watch page.
 */
public final class QueueController implements Callback, AdapterView.OnItemClickListener {

  private final Activity activity;
  private final PagedListView listView;
  private final ItemClickAdapter adapter;
  private final YouTubeApi api;
  private final Navigator navigator;
  private final Analytics analytics;
  /**
   * Video id to fetched video; kept across setQueue and clear, so a cached video is never
   * requested again.
   */
  private final Map videos = new HashMap();
  /**
   * Video ids in queue order, with nulls removed.
   */
  private List queue = new ArrayList();

  /**
   * The queue shows no player settings, so config is not kept.
   */
  public QueueController(Activity activity, PagedListView listView, ItemClickAdapter adapter,
      YouTubeApi api, AppSettings config, Navigator navigator, Analytics analytics) {
    this.activity = Preconditions.checkNotNull(activity, "activity can not be null");
    this.listView = Preconditions.checkNotNull(listView, "listView can not be null");
    this.adapter = Preconditions.checkNotNull(adapter, "adapter can not be null");
    this.api = Preconditions.checkNotNull(api, "api can not be null");
    this.navigator = Preconditions.checkNotNull(navigator, "navigator can not be null");
    this.analytics = Preconditions.checkNotNull(analytics, "analytics can not be null");
  }

  public void init() {
    listView.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
  }

  public void clear() {
    queue = new ArrayList();
    adapter.clear();
  }

  /**
   * Shows the queue at once with the videos already known and fetches the others.
   */
  public void setQueue(List videoIds) {
    // Copied so that later changes to the caller's list do not affect the queue.
    queue = new ArrayList(videoIds);
    // A screen with no video has a queue of just null.
    queue.removeAll(Collections.singleton(null));
    Callback callback = ActivityCallback.create(activity, this);
    for (Iterator i = queue.iterator(); i.hasNext();) {
      String videoId = (String) i.next();
      if (!videos.containsKey(videoId)) {
        // Each response arrives in onResponse, which rebuilds the list.
        api.requestString(videoId, callback);
      }
    }
    // Shows the cached videos right away, before any request returns.
    refresh();
  }

  private void refresh() {
    // Rows follow queue order and skip ids not yet fetched.
    List shown = new ArrayList();
    for (Iterator i = queue.iterator(); i.hasNext();) {
      Object video = videos.get(i.next());
      if (video != null) {
        shown.add(video);
      }
    }
    adapter.clear();
    adapter.addItems(shown);
    // For example, 3 ids with 2 fetched show 2 rows and the loading indicator; once the third
    // arrives, the end marker shows instead.
    if (shown.size() < queue.size()) {
      listView.showLoading();
    } else {
      listView.showEnd();
    }
  }

  @Override
  public void onResponse(Object request, Object response) {
    Video video = (Video) response;
    // Keyed by the video's own id, which must match the queued id for its row to appear.
    videos.put(video.id, video);
    refresh();
  }

  @Override
  public void onError(Object request, Exception exception) {
    L.error("Error loading a queued video", exception);
    // The failed video stays uncached, so it is requested again on the next setQueue.
    listView.showError(exception.toString(), false);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // The position is looked up in the wrapped adapter, and only video items open a watch page.
    Object item = adapter.getWrappedAdapter().getItem(position);
    if (item instanceof Video) {
      analytics.trackEvent("RemoteQueueWatch");
      navigator.startWatchWithFeature(((Video) item).id, false, VideoStats2Client.Feature.REMOTE_QUEUE);
    }
  }
}
