/*
 * Tests the async building blocks with fake requesters and callbacks instead of a network.
 * `Counting` answers each request with a numbered text, so a repeated answer shows a cache hit and
 * a new number shows a call through to the target. `Last` keeps the latest response, error and
 * delivering thread. Each test wires a cache, the delayed requester or the handler callback around
 * these fakes and then checks what came through.
 */
package com.google.android.youtube.core.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.youtube.core.cache.Cache;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.utils.Clock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

@RunWith(RobolectricTestRunner.class)
public class CoreAsyncTest {

  /** Answers each request with the text of its URI and counts the requests. */
  static final class Counting implements Requester {
    /**
     * Also the number used in the next answer, so the first call answers "answer 1".
     */
    int count;

    @Override
    public void request(Object request, Callback callback) {
      count++;
      callback.onResponse(request, "answer " + count);
    }
  }

  static final class Last implements Callback {
    Object response;
    Exception error;
    /**
     * The thread of the latest response, used to check where the handler callback delivers.
     */
    Thread thread;

    @Override
    public void onResponse(Object request, Object response) {
      this.response = response;
      thread = Thread.currentThread();
    }

    @Override
    public void onError(Object request, Exception exception) {
      error = exception;
    }
  }

  private static GDataRequest request(String path, UserAuth auth) {
    // The requests never leave the process, since the fakes answer them directly.
    return new GDataRequest(Uri.parse("http://127.0.0.1:1/feeds/api" + path), auth);
  }

  @Test
  public void pathPatternCacheFindsAnyUserForDefault() {
    Counting target = new Counting();
    PathPatternCache cache = new PathPatternCache(new Cache(10), target);
    Last last = new Last();
    cache.request(request("/users/bob/uploads", null), last);
    // A "default" user path is answered from the entry cached for bob's uploads, so it still shows
    // "answer 1".
    cache.request(request("/users/default/uploads", null), last);
    assertEquals("answer 1", last.response);
    // Favorites were never cached for any user, so the request goes through and takes the next
    // number.
    cache.request(request("/users/default/favorites", null), last);
    assertEquals("answer 2", last.response);
    assertEquals(2, target.count);
  }

  @Test
  public void requestMatchCacheKeepsUsersApart() {
    Counting target = new Counting();
    RequestMatchCache cache = new RequestMatchCache(new Cache(10), target);
    UserAuth ann = new UserAuth("ann@example.com", "ann", "t1");
    Last last = new Last();
    cache.request(request("/users/default/uploads", ann), last);
    // The same user and path hits the cache, so the target is still called only once.
    cache.request(request("/users/default/uploads", ann), last);
    assertEquals("answer 1", last.response);
    // Same path with another user misses the cache, giving "answer 2".
    cache.request(request("/users/default/uploads", new UserAuth("bo@example.com", "bo", "t2")),
        last);
    assertEquals("answer 2", last.response);
  }

  @Test
  public void delayedRequesterWaitsUntil5000msAfterTheTick() {
    final List<Long> delays = new ArrayList<Long>();
    // Records each requested delay and returns null without running the task, so scheduled
    // requests never reach the target.
    ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1) {
      @Override
      public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        delays.add(unit.toMillis(delay));
        return null;
      }
    };
    // Tick at 10000, so requests are held until 15000. The first request at 11200 is scheduled for
    // 15000 − 11200 = 3800 ms later, and the second at 15000 goes straight through, making the
    // single counted call.
    final long[] now = {11200};
    Clock clock = new Clock() {
      @Override
      public long now() {
        return now[0];
      }
    };
    Counting target = new Counting();
    DelayedRequester requester = new DelayedRequester(target, clock, new AtomicLong(10000), 1,
        scheduler);
    requester.request(request("/x", null), new Last());
    now[0] = 15000;
    requester.request(request("/x", null), new Last());
    assertEquals(1, delays.size());
    assertEquals(3800L, (long) delays.get(0));
    assertEquals(1, target.count);
    scheduler.shutdown();
  }

  @Test
  public void handlerCallbackDeliversOnItsThreadUntilCancelled() throws Exception {
    final Last last = new Last();
    final CancelableRequest cancelable = CancelableRequest.create(last);
    // Wraps the cancelable callback so answers are posted to the main looper's handler instead of
    // running on the calling thread.
    final Callback wrapped = HandlerCallback.wrap(new Handler(Looper.getMainLooper()), cancelable);
    Thread worker = new Thread() {
      @Override
      public void run() {
        wrapped.onResponse("r", "first");
      }
    };
    worker.start();
    // Joining makes sure the response has been posted before it is checked.
    worker.join();
    // Nothing arrives until the main looper runs.
    assertNull(last.response);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("first", last.response);
    assertEquals(Looper.getMainLooper().getThread(), last.thread);
    // After cancelling, both responses and errors posted later are dropped, so the first answer
    // stays and no error is set.
    cancelable.cancel();
    wrapped.onResponse("r", "second");
    wrapped.onError("r", new Exception());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("first", last.response);
    assertNull(last.error);
  }
}
