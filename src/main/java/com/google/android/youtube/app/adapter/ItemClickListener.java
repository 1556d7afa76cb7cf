package com.google.android.youtube.app.adapter;

/**
 * Callback to be invoked when an item of a {@link VideoListAdapter} has been clicked.
 */
public interface ItemClickListener {

  /**
   * Callback method to be invoked when an item of the adapter has been clicked.
   * 
   * @param parent The adapter where the click happened
   * @param position The position of the item in the adapter
   */
  void onItemClick(VideoListAdapter parent, int position);

}
