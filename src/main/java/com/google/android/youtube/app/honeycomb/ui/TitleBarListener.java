/*
 * Callbacks for taps on the action bar's title and on its up button.
 */
package com.google.android.youtube.app.honeycomb.ui;

/**
 * Hears taps on the action bar's title and on its up button.
 */
public interface TitleBarListener {

  void onTitleClicked();

  void onUpClicked();
}
