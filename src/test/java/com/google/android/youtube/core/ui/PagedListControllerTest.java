/*
 * Drives PagedListController under Robolectric, with an in-memory requester, a real PagedListView
 * and a HeaderFooterAdapter whose rows are plain TextViews showing each entry string. Each load
 * and the UI updates it causes are flushed by idling the main looper before anything is checked.
 * One test pages from the first page to the second on scroll and then resets. The other goes
 * offline to show the error message, then clicks it to retry.
 */
package com.google.android.youtube.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.app.adapter.BaseRendererFactory;
import com.google.android.youtube.app.adapter.HeaderFooterAdapter;
import com.google.android.youtube.app.adapter.ViewBinder;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.model.Page;
import com.google.androud.youtube.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PagedListControllerTest {

  static final Uri FIRST = Uri.parse("http://feeds.test/videos");
  static final Uri SECOND = Uri.parse("http://feeds.test/videos?start-index=3");

  /** Answers the feed in two pages, the first linking to the second; fails while offline. */
  static final class TwoPageRequester implements Requester {
    /**
     * While true, every request fails with an IOException, so the controller's error path can be
     * shown and then retried.
     */
    boolean offline;

    @Override
    public void request(Object request, Callback callback) {
      Uri uri = ((GDataRequest) request).uri;
      if (offline) {
        callback.onError(request, new IOException("offline"));
      } else if (uri.equals(FIRST)) {
        // Only the first page carries a next link (SECOND); the second page has none, so paging
        // stops after four entries.
        callback.onResponse(request, new Page(4, 2, 1, null, SECOND, Arrays.asList("a", "b")));
      } else {
        callback.onResponse(request, new Page(4, 2, 3, FIRST, null, Arrays.asList("c", "d")));
      }
    }
  }

  Activity activity;
  PagedListView view;
  HeaderFooterAdapter adapter;
  TwoPageRequester requester;
  PagedListController controller;

  @Before
  public void setUp() {
    // setup() takes the activity through its lifecycle to resumed, so it can host the views and
    // resolve strings.
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    view = new PagedListView(activity, null);
    adapter = new HeaderFooterAdapter(activity, android.R.layout.simple_list_item_1,
        new BaseRendererFactory() {
          @Override
          public ViewBinder createRenderer(final View row, ViewGroup root) {
            return new ViewBinder() {
              @Override
              public View bindView(int position, Object entry) {
                ((TextView) row).setText((String) entry);
                return row;
              }
            };
          }
        });
    requester = new TwoPageRequester();
    // The empty body makes an anonymous subclass; the test overrides nothing.
    controller = new PagedListController(activity, view, adapter, requester,
        new ErrorHelper(activity)) {};
  }

  String rowText(int position) {
    // Builds the row afresh through the adapter, passing a null convertView, so the text is
    // whatever the renderer bound for that entry.
    return ((TextView) adapter.getView(position, null, view.getListView())).getText().toString();
  }

  TextView message() {
    // The test relies on the message view being the third child of the PagedListView.
    return (TextView) view.getChildAt(2);
  }

  @Test
  public void pagesOnScrollAndResets() {
    controller.load(new GDataRequest[] {new GDataRequest(FIRST, null)});
    // Runs the tasks queued on the main looper, so the adapter holds the first page before it is
    // checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, adapter.getCount());
    assertEquals("a", rowText(0));

    // First visible row 0, 2 rows visible, 2 in total: the last row is on screen, which is
    // expected to fetch SECOND and append c and d.
    view.onScroll(view.getListView(), 0, 2, 2);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList("a", "b", "c", "d"), Arrays.asList(
        adapter.getItem(0), adapter.getItem(1), adapter.getItem(2), adapter.getItem(3)));
    assertEquals("d", rowText(3));

    // Reset empties the adapter at once, with no looper idle needed.
    controller.reset();
    assertEquals(0, adapter.getCount());
  }

  @Test
  public void showsErrorAndRetries() {
    requester.offline = true;
    controller.load(new GDataRequest[] {new GDataRequest(FIRST, null)});
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, message().getVisibility());
    // The text only has to begin with the network error string; anything after it is not checked.
    assertTrue(message().getText().toString().startsWith(activity.getString(R.string.error_network)));

    requester.offline = false;
    // Clicking the message retries the failed request, which now reaches FIRST, fills two rows and
    // hides the message.
    message().performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, adapter.getCount());
    assertEquals(View.GONE, message().getVisibility());
  }
}
