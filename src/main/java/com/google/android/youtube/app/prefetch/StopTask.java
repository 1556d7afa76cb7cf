/*
 * A Runnable that calls stopSelf with the start id it was given; it is queued last on the
 * service's single-thread executor.
 */
package com.google.android.youtube.app.prefetch;

/**
 * Stops the service once the downloads queued before it are done.
 */
final class StopTask implements Runnable {

  private final PrefetchService service;
  private final int startId;

  StopTask(PrefetchService service, int startId) {
    this.service = service;
    this.startId = startId;
  }

  @Override
  public void run() {
    // The platform ignores this stop if the service was started again since.
    service.stopSelf(startId);
  }
}
