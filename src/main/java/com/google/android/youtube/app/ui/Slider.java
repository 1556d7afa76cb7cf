/*
 * Describes a two-slot sliding container: each slot holds a SliderLayer, the orientation decides
 * whether FIRST sits on top or at the left, and each slot's collapse strategy sets how it gives
 * way.
 */
package com.google.android.youtube.app.ui;

import android.view.View;

/**
 * Two layers side by side: FIRST at the start (top or left), SECOND after it. One of them is
 * expanded at a time; the user slides between the two states.
 */
public interface Slider {

  /**
   * Names a slot; these two values are the only slots.
   */
  enum Order {
    FIRST, SECOND
  }

  enum Orientation {
    HORIZONTAL, VERTICAL
  }

  /**
   * What a layer does while it collapses, i.e. while the other layer takes room from it.
   */
  enum CollapseStrategy {
    /** The layer shrinks. */
    RESIZE,
    /** The layer keeps its size and is moved aside. */
    DISPLACE,
    /** The layer keeps its size and place; the other layer moves over it. */
    COVER
  }

  /**
   * Shows the layer in the slot, replacing the one shown there before.
   */
  void setLayer(Order order, SliderLayer layer);

  SliderLayer getLayer(Order order);

  /**
   * @return the view that holds the slot's layer; it exists even while the slot is empty
   */
  View getLayerView(Order order);

  /**
   * HORIZONTAL puts FIRST on the left, VERTICAL puts it on top.
   */
  void setOrientation(Orientation orientation);

  Orientation getOrientation();

  /**
   * Set per slot, so the two layers can give way differently.
   */
  void setCollapseStrategy(Order order, CollapseStrategy strategy);

  CollapseStrategy getCollapseStrategy(Order order);

  /**
   * Makes the layer the one the user works in; for FIRST this opens it, for SECOND it closes
   * FIRST.
   */
  void expand(Order order, boolean animate);

  /**
   * @return whether the layer is expanded; while a slide runs, this is the state it started from
   */
  boolean isExpanded(Order order);
}
