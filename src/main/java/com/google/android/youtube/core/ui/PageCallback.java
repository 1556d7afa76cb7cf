/*
 * Adapts the untyped async Callback to PagedListController, casting the request and the response
 * before forwarding either outcome.
 */
package com.google.android.youtube.core.ui;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.model.Page;

/**
 * Hands a page load's result to its controller.
 */
final class PageCallback implements Callback {

  private final PagedListController controller;

  PageCallback(PagedListController controller) {
    this.controller = controller;
  }

  @Override
  public final void onResponse(Object request, Object response) {
    // A request that isn't a GDataRequest, or a response that isn't a Page, throws
    // ClassCastException here.
    controller.onResponse((GDataRequest) request, (Page) response);
  }

  @Override
  public final void onError(Object request, Exception exception) {
    controller.onError((GDataRequest) request, exception);
  }
}
