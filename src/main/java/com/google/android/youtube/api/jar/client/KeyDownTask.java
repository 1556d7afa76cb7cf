/*
 * Holds a key code and event so that running later forwards them to onKeyDown of whichever overlay
 * the holder has at that moment.
 */
package com.google.android.youtube.api.jar.client;

import android.view.KeyEvent;

final class KeyDownTask
  implements Runnable
{
  final ControllerOverlayHolder holder;
  final int keyCode;
  final KeyEvent event;

  KeyDownTask(ControllerOverlayHolder holder, int keyCode, KeyEvent event)
  {
    this.holder = holder;
    this.keyCode = keyCode;
    this.event = event;
  }

  @Override
  public final void run()
  {
    this.holder.overlay.onKeyDown(this.keyCode, this.event);
  }
}
