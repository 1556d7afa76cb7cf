/*
 * Shows a string resource as a short toast. Holding the application context keeps it from holding
 * on to an activity.
 */
package com.google.android.youtube.core;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages from anywhere in the app, with the application's context.
 */
public final class Toaster {

  private final Context context;

  public Toaster(Context context) {
    this.context = context.getApplicationContext();
  }

  public void showToast(int messageId) {
    Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
  }
}
