/*
 * Binds Playlist items to inflated rows through a PlaylistViewHolder stored as each view's tag,
 * filling in the title, size, thumbnail and an optional toolbar button. A thumbnail cache keyed by
 * the playlist's content URI follows the list: insert and add seed it with an empty placeholder
 * bitmap, and clear empties it along with the items. getView hands the item at a position to
 * bindPlaylistView, which subclasses may also call directly.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.youtube.app.ui.PlaylistThumbnails;
import com.google.android.youtube.app.ui.ToolbarHelper;
import com.google.android.youtube.core.model.Playlist;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter implementation that shows {@link Playlist} items.
 */
public class PlaylistAdapter extends com.google.android.youtube.core.adapter.BaseListAdapter {

  private final LayoutInflater inflater;
  protected  final Resources resources;

  private final int layoutResId;
  private final ToolbarHelper toolbarHelper;
  /**
   * Maps a content URI to a bitmap. Playlists that share a content URI share one entry, and adding
   * a playlist again resets its entry to the placeholder.
   */
  private final Map thumbnailCache;
  private final Bitmap emptyThumbnail;
  private final Bitmap noThumbnail;

  @Override
  protected final void insert(int position, Object playlist) {
    Preconditions.checkNotNull((Playlist) playlist, "playlist can't be null");
    // Seeded before the item is listed, so a cache entry exists before any row for it is bound.
    thumbnailCache.put(((Playlist) playlist).contentUri, emptyThumbnail);
    super.insert(position, playlist);
  }

  @Override
  protected final void add(Object playlist) {
    Preconditions.checkNotNull((Playlist) playlist, "playlist can't be null");
    thumbnailCache.put(((Playlist) playlist).contentUri, emptyThumbnail);
    super.add(playlist);
  }

  /**
   * Creates a new {@link PlaylistAdapter}
   * 
   * @param context The {@link Context} to use for inflating and resources.
   */
  public PlaylistAdapter(Context context, ToolbarHelper toolbarHelper, int layoutResId) {
    this.inflater = LayoutInflater.from(context);
    this.resources = context.getResources();
    this.thumbnailCache = new HashMap();
    this.toolbarHelper = toolbarHelper;
    this.layoutResId = layoutResId;
    this.emptyThumbnail = PlaylistThumbnails.createEmptyThumbnail(resources);
    this.noThumbnail = BitmapFactory.decodeResource(resources, R.drawable.ic_no_thumb);
  }

  @Override
  public final void clear() {
    thumbnailCache.clear();
    super.clear();
  }

  /**
   * Inflates a row and attaches its holder only when nothing is recycled. A recycled view must
   * come from this layout so that its tag is a PlaylistViewHolder.
   */
  protected final View obtainView(View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null) {
      view = inflater.inflate(layoutResId, parent, false);
      view.setTag(new PlaylistViewHolder(view));
    }
    return view;
  }

  protected final View bindPlaylistView(Playlist playlist, View convertView,
      ViewGroup parent) {
    View view = obtainView(convertView, parent);
    PlaylistViewHolder holder = (PlaylistViewHolder) view.getTag();

    // The layout may omit the icon, size and thumbnail views, so each is checked. The title is not
    // checked and must exist.
    if (holder.icon != null) {
      holder.icon.setVisibility(View.GONE);
    }
    holder.title.setText(playlist.title);
    if (holder.size != null) {
      // The first count picks the plural form and the second fills in the number, so a size of 3
      // gives the plural string with 3 in it.
      holder.size.setText(resources.getQuantityString(R.plurals.playlist_size,
          playlist.size, playlist.size));
    }
    if (holder.thumbnail != null) {
      Bitmap thumbnail = (Bitmap) thumbnailCache.get(playlist.contentUri);
      if (thumbnail != null) {
        // The noThumbnail bitmap is centered at its own size, while any other cached bitmap is
        // cropped to fill the view.
        holder.thumbnail.setScaleType(thumbnail == noThumbnail ?
            ImageView.ScaleType.CENTER : ImageView.ScaleType.CENTER_CROP);
        holder.thumbnail.setImageBitmap(thumbnail);
      }
    }
    // Without a toolbar helper, the more button keeps whatever state the layout gives it.
    if (toolbarHelper != null) {
      holder.more.setClickable(true);
      holder.more.setVisibility(View.VISIBLE);
      toolbarHelper.bind(holder.more, playlist);
    }

    return view;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return bindPlaylistView((Playlist) getItem(position), convertView, parent);
  }

}
