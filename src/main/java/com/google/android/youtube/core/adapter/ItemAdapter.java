/*
 * Base of the list sections: subclasses supply items and views, and this class adds visibility, an
 * optional look for each view, and observer notification. Visibility is applied in getCount, so
 * code that combines sections must count through getCount, not getItemCount. A visibility change,
 * or a change reported through onChildChanged, goes to this section's observers, so changes climb
 * a tree of sections to whatever shows the list.
 */
package com.google.android.youtube.core.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * A section of a list: a run of items that gives its own views. Sections are combined into one
 * list; a hidden section has no items. Observers are told whenever the items change.
 */
public abstract class ItemAdapter {

  /**
   * Holds the observers, such as a parent section's OutlineObserver or a SectionAdapter's
   * observer.
   */
  private final DataSetObservable observable = new DataSetObservable();
  private boolean visible = true;
  /**
   * Null means views are returned as the subclass made them.
   */
  private ItemRendererFactory renderer;

  /**
   * @return the number of items, whether or not the section is visible
   */
  public abstract int getItemCount();

  public abstract Object getItemAt(int position);

  public abstract View getItemView(int position, View convertView, ViewGroup parent);

  /**
   * @return the number of items shown: none while hidden
   */
  public final int getCount() {
    return visible ? getItemCount() : 0;
  }

  /**
   * Views of one type may be recycled for each other; -1 (the platform's ignore type) means never.
   */
  public int getItemViewType(int position) {
    return 0;
  }

  public boolean isItemEnabled(int position) {
    return true;
  }

  /**
   * @return the item's view, given the section's look when one is set
   */
  public final View getView(int position, View convertView, ViewGroup parent) {
    // The look is applied after getItemView, so it goes on top of whatever the subclass set, and
    // it is applied again to a recycled view each time.
    View view = getItemView(position, convertView, parent);
    if (renderer != null) {
      renderer.render(view);
    }
    return view;
  }

  /**
   * Sets the look given to each item view.
   */
  protected final void setRenderer(ItemRendererFactory renderer) {
    this.renderer = renderer;
  }

  public void setVisible(boolean visible) {
    // Notifies only on an actual change, so repeated calls with the same value cause no redraw.
    if (this.visible != visible) {
      this.visible = visible;
      notifyOutlineChanged();
    }
  }

  public boolean isVisible() {
    return visible;
  }

  public void registerObserver(DataSetObserver observer) {
    observable.registerObserver(observer);
  }

  public void unregisterObserver(DataSetObserver observer) {
    observable.unregisterObserver(observer);
  }

  /**
   * Tells the observers that the items changed.
   */
  public void notifyOutlineChanged() {
    observable.notifyChanged();
  }

  /**
   * Called when a section or adapter this one observes changed; passes the change on.
   */
  protected void onChildChanged() {
    notifyOutlineChanged();
  }
}
