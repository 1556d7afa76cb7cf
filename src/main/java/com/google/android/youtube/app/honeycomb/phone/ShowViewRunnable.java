/*
 * Makes one view visible each time it runs; the stored activity is never read.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;

final class ShowViewRunnable implements Runnable {

  final View view;
  final HomeActivity activity;

  ShowViewRunnable(HomeActivity host, View view) {
    this.activity = host;
    this.view = view;
  }

  @Override
  public final void run() {
    view.setVisibility(View.VISIBLE);
  }

}
