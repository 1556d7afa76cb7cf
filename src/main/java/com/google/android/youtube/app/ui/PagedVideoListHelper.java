/*
 * Pages through a video feed and, for every page that arrives, reports the feed's total to an
 * optional listener before handing the page to PagedFeedController. It also keeps an enabled flag
 * that only its owner reads; nothing in this class consults it.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.ui.PagedFeedController;
import com.google.android.youtube.core.ui.PagedView;

/**
 * Pages a feed of videos and reports the feed's total count with each page. While disabled, for
 * instance while a change to the list is being sent, the list's owner ignores row actions.
 */
public class PagedVideoListHelper extends PagedFeedController {

  private final VideoCountListener videoCountListener;
  /**
   * Starts true and changes only through setEnabled.
   */
  private boolean enabled = true;

  /**
   * @param requestOnInit whether to start at once rather than on {@link #start()}
   * @param videoCountListener told each reported count; may be null
   */
  public PagedVideoListHelper(Activity activity, PagedView view, BaseListAdapter adapter,
      Requester requester, ErrorHelper errorHelper, boolean requestOnInit,
      VideoCountListener videoCountListener) {
    super(activity, view, adapter, requester, errorHelper);
    this.videoCountListener = videoCountListener;
    if (requestOnInit) {
      // Starting from inside the constructor is safe here because the listener field is already
      // assigned.
      start();
    }
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public void onResponse(GDataRequest request, Page page) {
    // Every page carries the whole feed's total, so the count is reported again with each page,
    // before the base class handles that page.
    onVideoCount(page.totalResults);
    super.onResponse(request, page);
  }

  /**
   * The feed holds this many videos, as its latest page says.
   */
  protected void onVideoCount(int count) {
    if (videoCountListener != null) {
      videoCountListener.onVideoCount(count);
    }
  }
}
