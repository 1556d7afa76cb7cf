/*
 * Lets a screen treat any adapter alike when it checks for emptiness or forces a redraw.
 */
package com.google.android.youtube.core.adapter;

/**
 * An adapter whose content a screen can test for emptiness and redraw.
 */
public interface ContentAdapter {

  boolean isEmpty();

  void notifyDataSetChanged();
}
