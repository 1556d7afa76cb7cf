/*
 * Shows a list section as the PagedView of an OutlineController. The controller fills the
 * BaseListAdapter with feed pages and reports through showLoading, showPage, showEnd and
 * showError. A PagedAdapter wraps that adapter and decides how many loaded rows are visible; every
 * row access goes through it, and OutlineObserver passes its changes on to this outline. Three
 * flags carry the paging state between calls, and updateStatus turns them into listener calls.
 * Requests for the next page and for retries go out through the PageRequestListener the controller
 * sets.
 */
package com.google.android.youtube.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.adapter.ItemAdapter;
import com.google.android.youtube.core.adapter.OutlineObserver;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.ui.PagedView;

/**
 * A section filled page by page from feeds. It first shows visibleCount rows; each
 * {@link #loadNextPage()} shows pageSize more, loading the feed's next page when all loaded rows
 * are shown, up to maxResults rows. The paging state goes to a {@link PagedOutlineListener}.
 */
public class PagedOutline extends ItemAdapter implements PagedView {

  private final BaseListAdapter adapter;
  /**
   * It is registered on each new PagedAdapter and unregistered from the old one in resetPaging, so
   * only the current wrapper drives updates.
   */
  private final OutlineObserver observer = new OutlineObserver(this);
  private final OutlineController controller;
  private final int pageSize;
  private final int maxResults;
  private final int visibleCount;
  private PagedAdapter pagedAdapter;
  private PagedOutlineListener listener;
  private PageRequestListener pageRequestListener;
  private AdapterView.OnItemClickListener itemClickListener;
  /** Whether the feed has a page not loaded yet. */
  private boolean feedHasMore;
  /** Whether the last page load failed. */
  private boolean failed;
  /** Whether the rows of the page being loaded are shown when it arrives. */
  private boolean revealOnLoad;

  public PagedOutline(Activity activity, BaseListAdapter adapter, Requester requester,
      ErrorHelper errorHelper, int pageSize, int maxResults, int visibleCount) {
    this.adapter = adapter;
    this.pageSize = pageSize;
    this.maxResults = maxResults;
    this.visibleCount = visibleCount;
    controller = new OutlineController(activity, this, adapter, requester, errorHelper);
  }

  public void setListener(PagedOutlineListener listener) {
    this.listener = listener;
  }

  /** Replaces the rows by the entries of the given feeds, showing visibleCount first. */
  public void load(GDataRequest[] requests) {
    resetPaging();
    controller.load(requests);
  }

  /** Empties the section and hides the status. */
  public void clear() {
    controller.reset();
    resetPaging();
    if (listener != null) {
      listener.hideButtonStatus();
    }
  }

  /** Stops loading; the rows stay. */
  public void release() {
    controller.release();
  }

  /** Shows pageSize more rows, loading the feed's next page when needed. */
  public void loadNextPage() {
    // A true loadMore means hidden loaded rows were shown, so no request is needed. Only when it
    // is false is a failed page retried, or else a new page requested when the feed has more and
    // the row limit allows. That new page gets revealOnLoad so its rows show when it arrives. If
    // none of these applies, the call does nothing.
    if (pagedAdapter.loadMore()) {
      updateStatus();
    } else if (failed) {
      retry();
    } else if (canLoadPage()) {
      revealOnLoad = true;
      pageRequestListener.onNextPage();
    }
  }

  /** Loads the page that failed again. */
  public void retry() {
    // With no loaded rows the retried page is the first one. It is not revealed by an extra
    // loadMore, so it shows visibleCount rows like a fresh load.
    revealOnLoad = adapter.getCount() > 0;
    pageRequestListener.onRetry();
  }

  private boolean canLoadPage() {
    // This counts loaded rows, not shown ones. With maxResults 50 and 50 rows loaded, no further
    // page is requested even when the feed has more.
    return feedHasMore && adapter.getCount() < maxResults;
  }

  private void resetPaging() {
    if (pagedAdapter != null) {
      pagedAdapter.unregisterDataSetObserver(observer);
    }
    // A new wrapper is built on every reset, so the shown count starts again from visibleCount.
    pagedAdapter = new PagedAdapter(adapter, pageSize, maxResults, visibleCount);
    pagedAdapter.registerDataSetObserver(observer);
    feedHasMore = false;
    failed = false;
    revealOnLoad = false;
    notifyOutlineChanged();
  }

  private void onPageDone() {
    // The flag is cleared first, so only the page loadNextPage asked for is revealed, and only
    // once.
    if (revealOnLoad) {
      revealOnLoad = false;
      pagedAdapter.loadMore();
    }
    updateStatus();
  }

  private void updateStatus() {
    if (listener == null) {
      return;
    }
    // The empty status needs both no loaded rows and no next page. An empty page that still has a
    // next page falls through to the checks below.
    if (adapter.getCount() == 0 && !feedHasMore) {
      listener.showNoCommentsFound();
    } else if (pagedAdapter.canLoadMore() || canLoadPage()) {
      listener.showWorkingStatus();
    } else {
      listener.hideButtonStatus();
    }
  }

  @Override
  public int getItemCount() {
    return pagedAdapter.getCount();
  }

  @Override
  public Object getItemAt(int position) {
    return pagedAdapter.getItem(position);
  }

  @Override
  public View getItemView(int position, View convertView, ViewGroup parent) {
    View view = pagedAdapter.getView(position, convertView, parent);
    if (itemClickListener != null) {
      view.setOnClickListener(new RowClickListener(itemClickListener, position));
    }
    return view;
  }

  /** The controller's adapter is the one this section pages through. */
  @Override
  public void setAdapter(ListAdapter listAdapter) {
    // The given adapter is ignored and only the paging is reset, because rows always come from the
    // adapter given at construction.
    resetPaging();
  }

  @Override
  public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    this.itemClickListener = listener;
  }

  @Override
  public void setPageRequestListener(PageRequestListener listener) {
    this.pageRequestListener = listener;
  }

  @Override
  public void showLoading() {
    failed = false;
    if (listener != null) {
      listener.showLoadingStatus();
    }
  }

  @Override
  public void showPage() {
    feedHasMore = true;
    onPageDone();
  }

  @Override
  public void showEnd() {
    feedHasMore = false;
    onPageDone();
  }

  @Override
  public void showError(CharSequence message, boolean canRetry) {
    failed = true;
    // A failed page is not revealed when it loads again unless retry sets the flag anew.
    revealOnLoad = false;
    if (listener == null) {
      return;
    }
    if (pagedAdapter.getCount() == 0) {
      listener.showButtonMessage(message.toString(), canRetry);
    } else {
      listener.showButtonError();
    }
  }
}
