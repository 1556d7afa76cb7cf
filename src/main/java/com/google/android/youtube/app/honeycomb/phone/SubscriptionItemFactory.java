/*
 * Creates a SubscriptionItem renderer tied to the shared GuideLayer for each row view it is given.
 * The hierarchy argument is not used.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.app.adapter.BaseRendererFactory;
import com.google.android.youtube.app.adapter.ViewBinder;

final class SubscriptionItemFactory extends BaseRendererFactory {
  final GuideLayer host;

  private SubscriptionItemFactory(GuideLayer host) {
    super();
    this.host = host;
  }

  /**
   * The byte argument is ignored; it only selects this overload.
   */
  SubscriptionItemFactory(GuideLayer host, byte unused) {
    this(host);
  }

  @Override
  public final ViewBinder createRenderer(View view, ViewGroup hierarchy) {
    return new SubscriptionItem(host, view);
  }
}
