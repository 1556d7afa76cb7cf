package com.google.android.youtube.app.ui;

/**
 * Hears taps on a {@link ButtonStatusOutline}.
 */
public interface ButtonStatusListener {

  /** The load-more button was tapped. */
  void onLoadMore();

  /** A clickable message was tapped. */
  void onRetry();
}
