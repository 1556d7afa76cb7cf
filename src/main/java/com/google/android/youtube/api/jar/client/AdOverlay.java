/*
 * Stores the ad state that the player service pushes over binder in volatile fields, so a view on
 * another thread can read it, and hands the view's click and error events to the handler. showAd
 * copies the current service callback into client, which keeps isShowing true until dismiss clears
 * it. setVisible and setDimensions gate isShowing and isReady separately, so an ad can be shown
 * but hidden, or shown before it has a size.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Handler;

import com.google.android.youtube.api.service.aidl.AdOverlayCallback;
import com.google.android.youtube.core.utils.Preconditions;

/**
 * Client side of IAdOverlayClient: keeps the ad the player service asks to show, for the client's
 * view to draw, and tells the service, from the handler's thread, when the user clicks the ad or
 * the view cannot show it.
 */
public final class AdOverlay extends AdOverlayClientStub {
  /**
   * Every event sent back to the service is posted here, so it runs on this handler's thread
   * rather than on the caller's.
   */
  private final Handler handler;
  /** Set by the service. */
  volatile AdOverlayCallback callback;
  /** The callback of the ad now shown, null while none is. */
  volatile AdOverlayCallback client;
  volatile String title;
  volatile boolean skippable;
  volatile boolean clickable;
  volatile String clickUrl;
  volatile boolean visible = true;
  volatile int width;
  volatile int height;

  public AdOverlay(Handler handler) {
    this.handler = Preconditions.checkNotNull(handler, "uiHandler cannot be null");
  }

  @Override
  public void setCallback(AdOverlayCallback callback) {
    this.callback = callback;
  }

  @Override
  public void showAd(String title, boolean skippable, boolean clickable, String clickUrl) {
    this.title = title;
    this.skippable = skippable;
    this.clickable = clickable;
    this.clickUrl = clickUrl;
    // The callback is copied at the moment the ad arrives, so a later setCallback changes callback
    // but not the client of the ad already shown.
    client = callback;
  }

  @Override
  public void dismiss() {
    client = null;
  }

  @Override
  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  @Override
  public void setDimensions(int width, int height) {
    this.width = width;
    this.height = height;
  }

  boolean isShowing() {
    return client != null && visible;
  }

  /**
   * Whether the service has given the ad a size to be shown at.
   */
  boolean isReady() {
    return width > 0 && height > 0;
  }

  /**
   * For the view: the user tapped the ad.
   */
  public void onClick() {
    // A tap on an ad marked not clickable is dropped without posting anything.
    if (clickable) {
      handler.post(new InvokeAdTask(this));
    }
  }

  /**
   * For the view: it could not show the ad.
   */
  public void onError() {
    handler.post(new ReportErrorTask(this));
  }
}
