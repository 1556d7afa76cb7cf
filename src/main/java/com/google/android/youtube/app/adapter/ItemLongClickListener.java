package com.google.android.youtube.app.adapter;

/**
 * Listener for items of a {@link VideoListAdapter} that have been clicked and held.
 */
public interface ItemLongClickListener {

  void onItemLongClick(VideoListAdapter parent, int position);
}
