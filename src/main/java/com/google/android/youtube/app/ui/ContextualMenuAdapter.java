/*
 * Stores menu rows and renders each one into a list row view. Items sit in a SparseArray keyed by
 * consecutive indexes, so a list position is also the item's key. Row views are inflated from one
 * of two layouts chosen by Util.useS2Layouts(), and the views are reused through a
 * ContextualMenuItemViewHolder kept in each view's tag. Each text or icon view is hidden when its
 * item has no value for it.
 */
package com.google.android.youtube.app.ui;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

final class ContextualMenuAdapter extends BaseAdapter {

  final ContextualMenu menu;
  /**
   * Keys run 0..n-1 in insertion order because addItem uses the current size as the next key.
   */
  private final SparseArray<ContextualMenuItem> items;

  public ContextualMenuAdapter(ContextualMenu menu) {
    this.items = new SparseArray<ContextualMenuItem>();
    this.menu = menu;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The row id is simply its position.
    return position;
  }

  /**
   * Example: with two items, the new item is stored under key 2 and 2 is returned.
   * notifyDataSetChanged makes the list rebind its rows.
   */
  public int addItem(String primaryText, String secondaryText, int iconResId) {
    int index = getCount();
    this.items.put(index, new ContextualMenuItem(this, primaryText, secondaryText, iconResId));
    notifyDataSetChanged();
    return index;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    ContextualMenuItemViewHolder viewHolder;

    // A recycled view already holds its holder in the tag; only a new view needs one created.
    if (view == null) {
      view = menu.inflater.inflate(
          Util.useS2Layouts() ? R.layout.s2_contextual_menu_item_layout
              : R.layout.contextual_menu_item_layout, null);
      viewHolder = new ContextualMenuItemViewHolder(this, view);
      view.setTag(viewHolder);
    } else {
      viewHolder = (ContextualMenuItemViewHolder) view.getTag();
    }

    ContextualMenuItem item = items.get(position);
    // With no item at the position, null is returned instead of a view.
    if (item == null) {
      view = null;
    } else {
      // Each view may be missing from the chosen layout, hence the null checks. Text is cleared as
      // well as hidden, so a recycled row never shows an earlier row's value.
      if (viewHolder.primaryTextView != null) {
        if (!TextUtils.isEmpty(item.primaryText)) {
          viewHolder.primaryTextView.setText(item.primaryText);
          viewHolder.primaryTextView.setVisibility(View.VISIBLE);
        } else {
          viewHolder.primaryTextView.setText(null);
          viewHolder.primaryTextView.setVisibility(View.GONE);
        }
      }

      if (viewHolder.secondaryTextView != null) {
        if (!TextUtils.isEmpty(item.secondaryText)) {
          viewHolder.secondaryTextView.setText(item.secondaryText);
          viewHolder.secondaryTextView.setVisibility(View.VISIBLE);
        } else {
          viewHolder.secondaryTextView.setText(null);
          viewHolder.secondaryTextView.setVisibility(View.GONE);
        }
      }

      if (viewHolder.iconView != null) {
        // Rows added through ContextualMenu.addItem get a boxed int here, so on that path the icon
        // is never null.
        if (item.iconResId != null) {
          viewHolder.iconView.setImageResource(item.iconResId);
          viewHolder.iconView.setVisibility(View.VISIBLE);
        } else {
          viewHolder.iconView.setImageBitmap(null);
          viewHolder.iconView.setVisibility(View.GONE);
        }
      }
    }

    return view;
  }
}
