/*
 * Lays out the items of a wrapped adapter in rows of itemsPerRow columns. Each row is a
 * LinearLayout holder whose children come from the wrapped adapter and get equal weights and
 * configurable margins. Each child is tagged with its item position and listens for touch, click
 * and, optionally, long click. onTouch records the position at ACTION_DOWN in a second tag.
 * onClick and onLongClick read and clear that tag, then report the item position to the listeners.
 */
package com.google.android.youtube.app.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

/**
 * A list adapter that presents data from another adapter in rows of several columns, side by side.
 */
public final class VideoListAdapter extends com.google.android.youtube.core.adapter.MultiColumnAdapter
    implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

  private final LayoutInflater inflater;
  private final ItemClickListener clickListener;
  private final int itemMargin;
  private final int positionOffset;
  private final ItemLongClickListener longClickListener;
  /**
   * Margins stay zero until setMargins is called, and only rows built after that call use the new
   * values.
   */
  private int firstLeftMargin;
  private int topMargin;
  private int lastRightMargin;
  private int bottomMargin;
  private final int itemsPerRow;

  private VideoListAdapter(com.google.android.youtube.core.adapter.ItemAdapter itemAdapter,
      LayoutInflater inflater,
      com.google.android.youtube.core.adapter.ItemRendererFactory rendererFactory, int itemsPerRow,
      int itemMargin, ItemClickListener clickListener, ItemLongClickListener longClickListener,
      int positionOffset) {
    super(itemAdapter, rendererFactory, itemsPerRow);
    // The click listener is required; the long-click listener may be null, and then long clicks
    // are not wired up.
    this.inflater = Preconditions.checkNotNull(inflater, "inflater cannot be null");
    this.clickListener = Preconditions.checkNotNull(clickListener, "clickListener cannot be null");
    this.longClickListener = longClickListener;
    this.positionOffset = 0;
    this.itemMargin = itemMargin;
    this.itemsPerRow = itemsPerRow;
  }

  public VideoListAdapter(com.google.android.youtube.core.adapter.ItemAdapter itemAdapter,
      LayoutInflater inflater,
      com.google.android.youtube.core.adapter.ItemRendererFactory rendererFactory, int itemsPerRow,
      int itemMargin, ItemClickListener clickListener, ItemLongClickListener longClickListener) {
    this(itemAdapter, inflater, rendererFactory, itemsPerRow, itemMargin, clickListener,
        longClickListener, 0);
  }

  /**
   * Returns the item of the wrapped adapter at the given position.
   */
  @Override
  public Object getItemAt(int position) {
    return this.adapter.getItemAt(position);
  }

  @Override
  public View getItemView(int position, View convertView, ViewGroup parent) {
    LinearLayout layout;
    if (convertView != null) {
      layout = (LinearLayout) convertView;
    } else {
      layout = (LinearLayout) inflater.inflate(R.layout.video_list_item_holder, parent, false);
    }
    // The weight sum equals the column count, and each child has weight 1 and width 0, so every
    // child takes one column's share even in a short row. For example, with 3 columns and 2 items,
    // each item takes a third and the last third stays empty.
    layout.setWeightSum(getColumnCount());

    // A recycled holder keeps its previous children in a tag, so the wrapped adapter can reuse
    // them as convert views, one per column.
    View[] children = (View[]) layout.getTag(R.id.video_list_item_subviews_tag);
    if (children == null) {
      children = new View[getColumnCount()];
      layout.setTag(R.id.video_list_item_subviews_tag, children);
    }
    // Removed before re-adding because the same child views may be added again, and a view can
    // have only one parent.
    layout.removeAllViews();

    int offset = getRowStart(position);
    // For a row covering items 6 to 8, offset is 6 and count is getRowEnd minus 6, which here is
    // 3.
    int count = getRowEnd(position) - offset;
    for (int i = 0; i < count; i++) {
      View v = this.adapter.getItemView(offset + i, children[i], layout);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.weight = 1;
      params.leftMargin = (i == 0) ? firstLeftMargin : itemMargin;
      params.topMargin = topMargin;
      // The last-right margin goes only to the column at index itemsPerRow - 1, so a final row
      // with fewer items gets no right margin on its last child.
      params.rightMargin = (i == itemsPerRow - 1) ? lastRightMargin : 0;
      params.bottomMargin = bottomMargin;
      v.setLayoutParams(params);

      // This position tag is what click handling reports back, read as an Integer.
      v.setTag(R.id.video_list_item_position_tag, offset + i + positionOffset);
      // The adapter itself handles touch, click and long click for every child.
      v.setOnTouchListener(this);
      v.setOnClickListener(this);
      if (longClickListener != null) {
        v.setOnLongClickListener(this);
      }
      // Each child can take focus, so it can be selected and clicked without a touch.
      v.setFocusable(true);
      children[i] = v;
      layout.addView(v);
    }

    return layout;
  }

  public void setMargins(int firstLeftMargin, int topMargin, int lastRightMargin,
      int bottomMargin) {
    this.firstLeftMargin = firstLeftMargin;
    this.topMargin = topMargin;
    this.lastRightMargin = lastRightMargin;
    this.bottomMargin = bottomMargin;
  }

  @Override
  public boolean onTouch(View v, MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Marks that a touch began on this view; onClick and onLongClick treat the event as a
        // touch click only when this tag is set.
        v.setTag(R.id.video_list_item_touch_position_tag,
            v.getTag(R.id.video_list_item_position_tag));
        break;
      case MotionEvent.ACTION_CANCEL:
        // A cancelled gesture clears the mark, so a later click is not attributed to this touch.
        v.setTag(R.id.video_list_item_touch_position_tag, null);
        break;
    }
    // Returning false leaves the event to the view's own click and long-click handling.
    return false;
  }

  @Override
  public void onClick(View v) {
    // Prefers the position recorded at touch down.
    Object position = v.getTag(R.id.video_list_item_touch_position_tag);
    if (position == null) {
      // With no recorded touch, a click in touch mode is dropped unless
      // Util.supportsTouchModeClicks allows it on this device.
      if (v.isInTouchMode() && !Util.supportsTouchModeClicks(v.getContext().getPackageManager())) {
        // a click in touch mode without a preceding touch is ignored
        return;
      }
      position = v.getTag(R.id.video_list_item_position_tag);
    }
    // Cleared so the next click needs a fresh touch.
    v.setTag(R.id.video_list_item_touch_position_tag, null);
    clickListener.onItemClick(this, (Integer) position);
  }

  @Override
  public boolean onLongClick(View v) {
    Object tag = v.getTag(R.id.video_list_item_touch_position_tag);
    // Only long presses that began with a recorded touch are reported. This handler is attached
    // only when a long-click listener exists, so the listener is non-null here.
    if (tag != null) {
      v.setTag(R.id.video_list_item_touch_position_tag, null);
      longClickListener.onItemLongClick(this, ((Integer) tag).intValue());
    }
    // Returns true even when nothing was reported, so the long click is always consumed.
    return true;
  }

}
