/*
 * Handler on the given looper that carries out deferred guide selections: the message obj is an
 * item id, and the guide records it and redraws only if the navigation listener accepts it with
 * immediate false.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class GuideHandler extends Handler
{
  final GuideLayer guide;

  GuideHandler(GuideLayer guideLayer, Looper looper)
  {
    super(looper);

    guide = guideLayer;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    String itemId = (String)msg.obj;
    if (this.guide.guideCallback.onNavigate(itemId, false))
    {
      this.guide.selectedItemId = itemId;
      this.guide.guideAdapter.notifyDataSetChanged();
    }
  }
}
