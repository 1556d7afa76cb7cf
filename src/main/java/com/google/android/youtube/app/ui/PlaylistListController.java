/*
 * Runs a paged playlist list and turns item clicks into calls on a PlaylistClickListener. Clicks
 * arrive from exactly one source. When the adapter is an ItemClickAdapter, this controller
 * registers with it and keeps its inner adapter for lookups. Otherwise it registers on the list
 * view itself. Long clicks go to an optional PlaylistLongClickListener. onError treats one
 * specific GData failure as an empty result instead of an error.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.GDataResponseException;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.model.Playlist;
import com.google.android.youtube.core.ui.PagedListController;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.android.youtube.core.utils.Preconditions;

public final class PlaylistListController extends PagedListController implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

  private final PlaylistClickListener playlistClickListener;
  private final ItemClickAdapter wrappedAdapter;
  private final BaseListAdapter adapter;

  public PlaylistListController(Activity activity, PagedListView listView,
      BaseListAdapter adapter, Requester requester,
      ErrorHelper errorHelper, PlaylistClickListener onPlaylistClickListener) {
    super(activity, listView, adapter, requester, errorHelper);
    this.playlistClickListener = Preconditions.checkNotNull(onPlaylistClickListener,
        "onPlaylistClickListener can't be null");
    // Registering with either the wrapper or the list view, never both, keeps a single click from
    // being delivered twice.
    if (adapter instanceof ItemClickAdapter) {
      ((ItemClickAdapter) adapter).setOnItemClickListener(this);
      this.wrappedAdapter = (ItemClickAdapter) adapter;
      // The stored adapter is the inner one, so fallback lookups in the click handlers index plain
      // playlist items.
      this.adapter = wrappedAdapter.getWrappedAdapter();
    } else {
      this.wrappedAdapter = null;
      this.adapter = adapter;
      listView.setOnItemClickListener(this);
    }
  }

  @Override
  public void onError(GDataRequest request, Exception exception) {
      // All three conditions must hold: the request carries auth, its username is empty, and the
      // response is a signup-required error. Any other failure takes the normal error path.
      if (request.userAuth != null && TextUtils.isEmpty(request.userAuth.username) &&
              exception instanceof GDataResponseException &&
          ((GDataResponseException)exception).containsYouTubeSignupRequiredError()) {
      // GData feed and user not signed up, fake empty response.
        onResponse(request, new Page.Builder().build());
    } else {
      super.onError(request, exception);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // When no AdapterView is supplied, lookups fall back to the stored adapter, which is the
    // unwrapped one in the ItemClickAdapter case.
    Adapter listAdapter = adapterView != null ? adapterView.getAdapter() : adapter;
    // Positions at or beyond the count are ignored. For example, with 20 items a click at position
    // 20 does nothing. Each item at a valid position is cast to Playlist, and a null item is
    // skipped.
    if (position < listAdapter.getCount()) {
      Playlist playlist = (Playlist) listAdapter.getItem(position);
      if (playlist != null) {
        playlistClickListener.onPlaylistClick(playlist);
      }
    }
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
    Adapter listAdapter = adapterView != null ? adapterView.getAdapter() : adapter;
    final Playlist playlist = (Playlist) listAdapter.getItem(position);
    // A null item, or no long-click listener, returns false, so the long click is not consumed.
    return playlist != null && playlistLongClickListener != null
        ? playlistLongClickListener.onPlaylistLongClick() : false;
  }

  private PlaylistLongClickListener playlistLongClickListener;

}
