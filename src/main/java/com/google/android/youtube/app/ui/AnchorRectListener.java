/*
 * Callback that receives the screen rectangle of an anchor.
 */
package com.google.android.youtube.app.ui;

import android.graphics.Rect;

public interface AnchorRectListener {

  void onAnchorRect(Rect anchorRect);
}
