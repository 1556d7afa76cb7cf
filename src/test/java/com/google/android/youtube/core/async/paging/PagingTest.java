/*
 * Checks the paging iterators, which turn feed pages or id lists into one item per `next` or
 * `previous`, answering through a callback. `TwoPages` plays a two-page feed linked by a next URI
 * and records each URI fetched. `ByIdApi` answers id lookups at once, with an error for "bad".
 * `Recorder` turns each answer into a video id, null or the exception, in arrival order, and each
 * step idles the main looper because answers come through it.
 */
package com.google.android.youtube.core.async.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.client.StubYouTubeApi;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.model.Video;

import com.google.android.youtube.core.client.BaseClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class PagingTest {

  /** Two pages: v0, v1 with a next link, then v2 as the last page. */
  static final class TwoPages implements Requester {
    /**
     * Counted to show each page is fetched only once.
     */
    final List<Uri> asked = new ArrayList<Uri>();

    @Override
    public void request(Object request, Callback callback) {
      GDataRequest r = (GDataRequest) request;
      asked.add(r.uri);
      // The first page's next link ends in "2", which is how the second page is told apart.
      if (r.uri.getPath().endsWith("2")) {
        callback.onResponse(r, new Page(3, 2, 3, null, null, Arrays.asList(video("v2"))));
      } else {
        callback.onResponse(r, new Page(3, 2, 1, null, Uri.parse("http://h/feed2"),
            Arrays.asList(video("v0"), video("v1"))));
      }
    }
  }

  static final class Recorder implements Callback {
    final List<Object> responses = new ArrayList<Object>();

    @Override
    public void onResponse(Object request, Object response) {
      // Null stays null in the log, marking a step past either end.
      responses.add(response == null ? null : ((Video) response).id);
    }

    @Override
    public void onError(Object request, Exception exception) {
      responses.add(exception);
    }
  }

  static Video video(String id) {
    return new Video.Builder().id(id).build();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void pagedIteratorFollowsNextLinkAndStopsAtLastPage() {
    TwoPages requester = new TwoPages();
    GDataPagedIterator iterator = new GDataPagedIterator(requester,
        new GDataRequest(Uri.parse("http://h/feed1"), null), 0);
    Recorder recorder = new Recorder();
    iterator.setCallback(recorder);
    // Four steps over three videos: the fourth runs past the last page and answers null.
    for (int i = 0; i < 4; i++) {
      iterator.next();
      idle();
    }
    assertEquals(Arrays.asList("v0", "v1", "v2", null), recorder.responses);
    // v1 is served from the page already fetched, so only two requests go out.
    assertEquals(2, requester.asked.size());
    assertFalse(iterator.hasNext());
    // Stepping back after running off the end gives the last video again.
    iterator.previous();
    idle();
    assertEquals("v2", recorder.responses.get(4));
  }

  @Test
  public void pagedIteratorAnswersNullBeyondTheFeed() {
    // Start index 7 lies beyond the feed's three videos, so the first step answers null.
    GDataPagedIterator iterator = new GDataPagedIterator(new TwoPages(),
        new GDataRequest(Uri.parse("http://h/feed1"), null), 7);
    Recorder recorder = new Recorder();
    iterator.setCallback(recorder);
    iterator.next();
    idle();
    assertEquals(Collections.singletonList(null), recorder.responses);
  }

  /** Answers each id with its video, and "bad" with an error. */
  static final class ByIdApi extends StubYouTubeApi {
    ByIdApi() {
      // Runs each task at once on the calling thread, so lookups answer synchronously.
      super(new Executor() {
        @Override
        public void execute(Runnable command) {
          command.run();
        }
      }, BaseClient.newHttpClient(), null, null);
    }

    @Override
    public void requestString(String id, Callback callback) {
      GDataRequest request = new GDataRequest(Uri.parse("http://h/" + id), null);
      if (id.equals("bad")) {
        callback.onError(request, new IllegalStateException(id));
      } else {
        callback.onResponse(request, video(id));
      }
    }
  }

  @Test
  public void videoIdIteratorStaysInsideItsList() {
    VideoIdIterator iterator = new VideoIdIterator(Arrays.asList("a", "bad", "c"), new ByIdApi(),
        null, 0);
    Recorder recorder = new Recorder();
    iterator.setCallback(recorder);
    // `previous` at index 0 answers null, since nothing comes before the list.
    iterator.previous();
    idle();
    assertNull(recorder.responses.get(0));
    for (int i = 0; i < 4; i++) {
      iterator.next();
      idle();
    }
    assertEquals("a", recorder.responses.get(1));
    // The lookup error for "bad" reaches the callback in its place, and iteration goes on to "c".
    assertTrue(recorder.responses.get(2) instanceof IllegalStateException);
    assertEquals("c", recorder.responses.get(3));
    assertNull(recorder.responses.get(4));
    // The index stops at the list size, 3, after the step past the end.
    assertEquals(3, iterator.getIndex());
  }

  @Test(expected = IllegalArgumentException.class)
  public void videoIdIteratorRejectsStartPastTheEnd() {
    // A start equal to the list size is rejected, since there is no item there.
    new VideoIdIterator(Arrays.asList("a"), new ByIdApi(), null, 1);
  }
}
