/*
 * Loads paged channel results through the inherited list controller and turns row clicks into
 * calls on a ChannelClickListener. The public constructor builds a SearchChannelClickListener from
 * the navigator and analytics. The private constructor wires click handling in one of two ways. If
 * the adapter is an ItemClickAdapter, that wrapper receives the listener and item lookups use the
 * adapter it wraps. Otherwise the list view itself reports clicks. One kind of error becomes an
 * empty page instead of an error.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.GDataResponseException;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.model.Channel;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.ui.PagedListController;
import com.google.android.youtube.core.ui.PagedView;
import com.google.android.youtube.core.utils.Preconditions;

import java.util.List;

/**
 * An {@link OnItemClickListener} that listens to click events on a list of
 * channels, routing the appropriate events to a {@link ChannelClickListener}.
 */
@SuppressWarnings("rawtypes")
public final class ChannelItemClickHandler extends PagedListController implements OnItemClickListener,
    OnItemLongClickListener {

  /**
   * Receives every non-null Channel resolved from a clicked row; it is null-checked in the
   * constructor.
   */
  private final ChannelClickListener channelClickListener;
  /**
   * Set only when the adapter passed in is an ItemClickAdapter; null otherwise.
   */
  private final ItemClickAdapter clickAdapter;
  /**
   * Used for item lookups when a click arrives with a null parent; for an ItemClickAdapter this is
   * the adapter it wraps, not the wrapper.
   */
  private final BaseListAdapter adapter;
  /**
   * Optional gate for long clicks; while it is null, onItemLongClick returns false for every row.
   */
  private LongClickPredicate longClickPredicate;

  public ChannelItemClickHandler(Activity activity, PagedView listView,
                                 BaseListAdapter adapter, Requester requester,
                                 ErrorHelper errorHelper, boolean isLocal, Navigator navigation,
                                 Analytics analytics) {
    // Navigator and analytics are checked for null before the SearchChannelClickListener is built
    // from them.
    this(activity, listView, adapter, requester, errorHelper, new SearchChannelClickListener(
        Preconditions.checkNotNull(navigation, "navigation cannot be null"),
        Preconditions.checkNotNull(analytics, "analytics cannot be null")));
  }

  private ChannelItemClickHandler(Activity activity, PagedView listView,
                                  BaseListAdapter adapter,
                                  Requester requester, ErrorHelper errorHelper,
                                  ChannelClickListener listener) {
    super(activity, listView, adapter, requester, errorHelper);
    channelClickListener = Preconditions.checkNotNull(listener,
        "onChannelClickListener can't be null");
    // Clicks are registered on either the wrapper or the list view, never both, so a row click
    // reaches onItemClick through one path only.
    if (adapter instanceof ItemClickAdapter) {
      ((ItemClickAdapter) adapter).setOnItemClickListener(this);
      this.clickAdapter = (ItemClickAdapter) adapter;
      this.adapter = clickAdapter.getWrappedAdapter();
    } else {
      this.clickAdapter = null;
      this.adapter = adapter;
      listView.setOnItemClickListener(this);
    }
  }

  /**
   * The empty-page substitution needs all four conditions: an auth object on the request, an empty
   * username, a GDataResponseException, and a sign-up-required error in it. Passing an empty built
   * Page to onResponse lets the list finish with no items. Every other failure goes to the
   * superclass's error handling.
   */
  @Override
  public void onError(GDataRequest request, Exception exception) {
    // A user without a channel gets an empty page instead of the error.
    if (request.userAuth != null && TextUtils.isEmpty(request.userAuth.username)
        && (exception instanceof com.google.android.youtube.core.async.GDataResponseException)
        && ((GDataResponseException) exception).containsYouTubeSignupRequiredError()) {
      onResponse(request, new Page.Builder().build());
    } else {
      super.onError(request, exception);
    }
  }


  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // The parent's adapter is preferred because it is the one whose positions the click refers to.
    // Positions at or past the count are ignored, e.g. position 5 when 5 items are loaded.
    Adapter adapter = parent != null ? parent.getAdapter() : this.adapter;
    if (position < adapter.getCount()) {
      // Every item is cast to Channel; a null item produces no callback.
      Channel channel = (Channel) adapter.getItem(position);
      if (channel != null) {
        channelClickListener.onChannelClick(channel);
      }
    }
  }

  @Override
  public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
    // Looks up the adapter the same way as onItemClick, preferring the parent's adapter.
    Adapter adapter = parent != null ? parent.getAdapter() : this.adapter;
    Channel channel = (Channel) adapter.getItem(position);
    // The long click is consumed only when the row holds a channel and a set predicate allows it.
    return channel != null && longClickPredicate != null && longClickPredicate.canLongClick();
  }

  /**
   * Returns true for any object, so nothing received is rejected here.
   */
  @Override
  public boolean accept(Object object) {
    return true;
  }

  @Override
  protected void onItemsReceived(GDataRequest request, List gdataItems) {
    super.onItemsReceived(request, gdataItems);
  }
}
