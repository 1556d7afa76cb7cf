/*
 * Adds nothing to AlertDialog.Builder beyond a constructor that takes the context.
 */
package com.google.android.youtube.core.ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's dialog builder: the platform's alert dialog builder, themed by the context.
 */
public final class DialogBuilder extends AlertDialog.Builder {

  public DialogBuilder(Context context) {
    super(context);
  }
}
