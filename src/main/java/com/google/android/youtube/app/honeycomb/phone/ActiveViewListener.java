/*
 * Notified when the active view changes; the new view may be null.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;

public interface ActiveViewListener {

  void onActiveViewChanged(View newActiveView);
}
