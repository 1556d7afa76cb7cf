package com.google.android.youtube.core.async;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * DialogInterface.OnKeyListener that disables the default behavior of the
 * search key, to allow for proper handling of this key in a specific activity.
 */
final class SearchKeyListener implements DialogInterface.OnKeyListener {

  final FroyoSignInActivity activity;

  SearchKeyListener(FroyoSignInActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // Returning true consumes the search key, so the dialog's default search handling never runs.
    // Other keys pass through.
    return keyCode == KeyEvent.KEYCODE_SEARCH;
  }

}
