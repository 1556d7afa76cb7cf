/*
 * Implements PagedView as a FrameLayout that stacks a ListView, a ProgressBar and a message
 * TextView. The show methods switch which overlay is visible, and place and showMessage move and
 * restyle the overlays according to whether the adapter has rows. Scrolling within
 * NEXT_PAGE_DISTANCE rows of the end calls onNextPage, and a tap on a retryable message calls
 * onRetry, both on the listener that the controller sets.
 */
package com.google.android.youtube.core.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.androud.youtube.R;

/**
 * A {@link ListView} with a loading indicator and a message line (the empty text, or an error
 * that can be tapped to retry). Both sit in the middle of an empty list and at the bottom of a
 * list that has rows.
 */
public class PagedListView extends FrameLayout
    implements PagedView, AbsListView.OnScrollListener, View.OnClickListener {

  /** How close to the last row the user scrolls before the next page is asked for. */
  private static final int NEXT_PAGE_DISTANCE = 5;

  private final ListView listView;
  private final ProgressBar progress;
  private final TextView message;
  private final ColorStateList textColors;
  private CharSequence emptyText;
  private PageRequestListener pageRequestListener;
  private boolean retryOnClick;

  public PagedListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    listView = new ListView(context);
    listView.setOnScrollListener(this);
    // Added first, so the progress bar and the message, added after it, draw on top of the list.
    addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    progress = new ProgressBar(context);
    progress.setVisibility(GONE);
    addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    message = new TextView(context);
    message.setGravity(Gravity.CENTER);
    // 12 dp in pixels; at density 2.0 that is 24 px on each side.
    int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
    message.setPadding(padding, padding, padding, padding);
    message.setOnClickListener(this);
    message.setVisibility(GONE);
    // The theme's own colours, restored whenever the message sits on an empty list.
    textColors = message.getTextColors();
    addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  public ListView getListView() {
    return listView;
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    listView.setAdapter(adapter);
  }

  @Override
  public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    listView.setOnItemClickListener(listener);
  }

  @Override
  public void setPageRequestListener(PageRequestListener listener) {
    this.pageRequestListener = listener;
  }

  public void setEmptyText(int resId) {
    emptyText = getContext().getText(resId);
  }

  @Override
  public void showLoading() {
    message.setVisibility(GONE);
    // Placed before it is shown, so it appears centred on an empty list and at the bottom once
    // rows exist.
    place(progress);
    progress.setVisibility(VISIBLE);
  }

  @Override
  public void showPage() {
    progress.setVisibility(GONE);
    message.setVisibility(GONE);
  }

  @Override
  public void showEnd() {
    showPage();
    // Without empty text, or when there are rows, the end shows nothing.
    if (isListEmpty() && emptyText != null) {
      showMessage(emptyText, false);
    }
  }

  @Override
  public void showError(CharSequence text, boolean canRetry) {
    progress.setVisibility(GONE);
    // When retry is allowed, the message gets a second line with the paged_list_retry text.
    showMessage(canRetry ? text + "\n" + getContext().getText(R.string.paged_list_retry) : text,
        canRetry);
  }

  private void showMessage(CharSequence text, boolean retry) {
    // Set for every message, so the empty text from showEnd is never tappable.
    retryOnClick = retry;
    message.setText(text);
    place(message);
    // Over rows the line gets a dark band so it stays readable.
    boolean overRows = !isListEmpty();
    message.setBackgroundColor(overRows ? 0xcc000000 : Color.TRANSPARENT);
    message.setTextColor(overRows ? ColorStateList.valueOf(Color.WHITE) : textColors);
    message.setVisibility(VISIBLE);
  }

  private void place(View view) {
    LayoutParams params = (LayoutParams) view.getLayoutParams();
    // Centred when the list has no rows; otherwise at the bottom edge, centred across.
    params.gravity = isListEmpty() ? Gravity.CENTER : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    view.setLayoutParams(params);
  }

  private boolean isListEmpty() {
    ListAdapter adapter = listView.getAdapter();
    // No adapter counts as empty, so the overlays are centred before setAdapter has been called.
    return adapter == null || adapter.isEmpty();
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    // Fires on every scroll callback near the end, and the controller's pending check turns the
    // repeats into one request. Example: first 20, visible 10 and total 34 give 30 >= 29, so the
    // next page is asked for.
    if (pageRequestListener != null
        && firstVisibleItem + visibleItemCount >= totalItemCount - NEXT_PAGE_DISTANCE) {
      pageRequestListener.onNextPage();
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {}

  @Override
  public void onClick(View view) {
    if (retryOnClick && pageRequestListener != null) {
      // Cleared before the call, so a second tap on the same message does not retry again.
      retryOnClick = false;
      pageRequestListener.onRetry();
    }
  }
}
