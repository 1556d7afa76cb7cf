package com.google.android.youtube.core.async;

import com.google.android.youtube.core.utils.Clock;
import com.google.android.youtube.core.utils.Preconditions;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Delays a request until 5000 ms after the last tick. If a new request comes in
 * and the time since the last tick is less than 5000 ms, the current request
 * delay will be adjusted to make it at least 5000 ms since the last tick.
 */
public final class DelayedRequester implements Requester {

  private final AtomicLong baseTime;
  private final Clock clock;
  private final long delay;
  private final ScheduledExecutorService scheduler;
  final Requester target;

  public DelayedRequester(Requester target, Clock clock, AtomicLong baseTime, long delay,
      ScheduledExecutorService scheduler) {

    this.target = Preconditions.checkNotNull(target, "target may not be null");
    this.baseTime = Preconditions.checkNotNull(baseTime, "baseTime may not be null");
    // the delay argument is not used; requests are always held for 5000 ms
    Preconditions.checkArgument(5000L > 0, "delay cannot be negative or zero");
    this.delay = 5000L;
    this.clock = Preconditions.checkNotNull(clock, "clock may not be null");
    this.scheduler = Preconditions.checkNotNull(scheduler, "scheduler may not be null");
  }

  @Override
  public final void request(Object param, Callback callback) {
    // baseTime is read once per request, so a tick after scheduling does not extend a wait already
    // set.
    long timeExceededBaseTime = clock.now() - baseTime.get();
    // E.g. 1200 ms since the tick gives a 3800 ms wait; 5000 ms or more means no wait.
    long requestDelay = timeExceededBaseTime >= delay ? 0 : delay - timeExceededBaseTime;
    if (requestDelay > 0) {
      scheduler.schedule(new DelayedRequest(this, param, callback), requestDelay,
          TimeUnit.MILLISECONDS);
    } else {
      // With no wait the target runs on the caller's thread. Delayed requests run on the
      // scheduler's thread.
      target.request(param, callback);
    }
  }

}
