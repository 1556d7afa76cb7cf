package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.core.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * A adapter that can add one or more headers on top and footers on the bottom of the list.
 * 
 * Content items added through addAll(Iterable) are also passed to the renderer factory.
 */
public class HeaderFooterAdapter extends com.google.android.youtube.core.adapter.BaseListAdapter {

  private final LayoutInflater inflater;
  private final RendererFactory renderer;

  private final int layoutResId;
  /**
   * Adapter positions run through headers first, then content items, then footers.
   */
  private final List headers;
  private final List footers;

  /**
   * This counts not-ready headers and footers. isReady is read only when a source is added or
   * removed.
   */
  private int disabledCount;

  /**
   * Creates a new instance of {@link HeaderFooterAdapter}
   * 
   * @param context Context to use for inflating - and for nothing else.
   * @param layoutResId layout id to use for inflating the views.
   */
  public HeaderFooterAdapter(Context context, int layoutResId, RendererFactory renderer) {
    this.layoutResId = layoutResId;
    this.renderer = Preconditions.checkNotNull(renderer, "renderer can't be null");
    this.inflater = LayoutInflater.from(context);
    this.headers = new ArrayList(2);
    this.footers = new ArrayList(2);
  }

  /**
   * Adds all to the content items, using the renderer.
   * 
   * @param items The collection of items to add
   */
  @Override
  protected final void addAll(Iterable items) {
    // Items go both to the base list and to the renderer factory.
    super.addAll(items);
    renderer.addAll(items);
  }

  /**
   * Adds an extra view to be placed at the top of the list.
   * 
   * @param view A custom view to use as header
   * @return The index of the newly created header
   */
  public final int addHeader(ViewSource view) {
    return insertHeader(headers.size(), view);
  }

  /**
   * Adds an extra view to be placed at a specific index of of the list.
   * 
   * @param view A custom view to use as a header
   * @return the same index that was passed in
   */
  public final int insertHeader(int location, ViewSource view) {
    // List.add throws IndexOutOfBoundsException for a location outside 0 to size.
    headers.add(location, view);
    disabledCount += view.isReady() ? 0 : 1;

    notifyDataSetChanged();

    return location;
  }

  /**
   * Removes an extra view to be placed at a specific index of of the list.
   * 
   * @return the removed {@link ViewSource}
   */
  public final ViewSource removeHeader(int location) {
    // A negative location passes this check and fails inside List.remove.
    if (location >= headers.size()) {
      throw new IndexOutOfBoundsException();
    }

    ViewSource view = (ViewSource) headers.remove(location);
    disabledCount -= view.isReady() ? 0 : 1;

    notifyDataSetChanged();
    return view;
  }

  /**
   * Adds an extra view to be placed at the bottom of the list.
   * 
   * @param view A custom view to use as footer
   * @return The index of the newly created footer
   */
  public final int addFooter(ViewSource view) {
    // The returned index is the adapter position. For example, with 2 headers, 5 items and 1
    // footer, the new footer sits at 8.
    int footerIndex = getCount();
    footers.add(view);
    disabledCount += view.isReady() ? 0 : 1;

    notifyDataSetChanged();
    return footerIndex;
  }

  /**
   * Removes all footers from this adapter
   */
  public final void clearFooters() {
    for (Object footer : footers) {
      disabledCount -= ((ViewSource) footer).isReady() ? 0 : 1;
    }
    footers.clear();
    notifyDataSetChanged();
  }

  @Override
  public boolean areAllItemsEnabled() {
    return disabledCount == 0;
  }

  @Override
  public boolean isEnabled(int position) {
    if (position < headers.size()) {
      return ((ViewSource) headers.get(position)).isReady();
    } else {
      // For example, with 2 headers and 5 content items, position 7 is footer 0.
      int footerIndex = position - headers.size() - super.getCount();
      if (footerIndex >= 0) {
        return ((ViewSource) footers.get(footerIndex)).isReady();
      }
    }
    return true;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (position < headers.size()) {
      // Header and footer sources receive the adapter position. convertView is not offered to
      // them.
      return ((ViewSource) headers.get(position)).getView(position);
    } else {
      int footerIndex = position - headers.size() - super.getCount();
      if (footerIndex >= 0) {
        return ((ViewSource) footers.get(footerIndex)).getView(position);
      }
    }

    ViewBinder binder;
    if (convertView == null) {
      convertView = inflater.inflate(layoutResId, parent, false);
      // Only content rows are recycled, so any convertView here carries a ViewBinder tag.
      binder = renderer.createRenderer(convertView, parent);
      convertView.setTag(binder);
    } else {
      binder = (ViewBinder) convertView.getTag();
    }

    // The binder receives the full adapter position, while getItem subtracts the header count.
    binder.bindView(position, getItem(position));
    return convertView;
  }

  @Override
  public Object getItem(int position) {
    // Headers and footers have no item, so null is returned for them.
    if (position < headers.size() || position - headers.size() - super.getCount() >= 0) {
      return null;
    }
    return super.getItem(position - headers.size());
  }

  @Override
  public int getCount() {
    return super.getCount() + headers.size() + footers.size();
  }

  @Override
  public int getViewTypeCount() {
    // Only type 0 is recycled. Headers and footers use -1, the platform's ignore type.
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    // Headers and footers are kept out of view recycling; content uses a single view type.
    if (position < headers.size() || position - headers.size() - super.getCount() >= 0) {
      return -1;
    }
    return 0;
  }

}
