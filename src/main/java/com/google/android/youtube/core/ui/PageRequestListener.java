/*
 * Forwards the view's two requests to the controller: onNextPage goes to loadNext and onRetry to
 * retry, and their own guards decide whether anything is requested.
 */
package com.google.android.youtube.core.ui;

/**
 * Loads the next page, or the failed one again, when the view asks for it.
 */
final class PageRequestListener implements PagedView.PageRequestListener {

  private final PagedListController controller;

  PageRequestListener(PagedListController controller) {
    this.controller = controller;
  }

  @Override
  public final void onNextPage() {
    controller.loadNext();
  }

  @Override
  public final void onRetry() {
    controller.retry();
  }
}
