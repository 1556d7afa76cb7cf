/*
 * Builds a collapsible related-artists section. An artist adapter wrapped by a paging adapter is
 * laid out as a multi-column grid, followed by a status row with a load-more button, all under a
 * heading panel and followed by a separator. Artists arrive all at once through setArtists.
 * Load-more makes no request here and only calls the paging adapter, hiding the button once it
 * reports nothing more to load.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.content.res.Resources;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.adapter.ArtistSnippetAdapter;
import com.google.android.youtube.app.adapter.CollapsiblePanelOutline;
import com.google.android.youtube.app.adapter.InflatedViewRenderer;
import com.google.android.youtube.app.adapter.PagedAdapter;
import com.google.android.youtube.app.adapter.VideoListAdapter;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.adapter.AdapterOutline;
import com.google.android.youtube.core.adapter.CompositeOutline;
import com.google.android.youtube.core.adapter.ViewRenderer;
import com.google.android.youtube.core.model.ArtistSnippet;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

import java.util.List;

/**
 * An Outline that displays related artists.
 */
public final class RelatedArtistsSection extends CompositeOutline implements ButtonStatusListener {

  /**
   * Same assembly as createPortrait, differing only in the landscape layout ids.
   */
  public static RelatedArtistsSection createLandscape(Activity activity, Navigator navigator,
      Analytics analytics, int pageSize, int maxResults, int visibleCount,
      ViewRenderer headingRenderer, ViewRenderer listRenderer) {
    return create(activity, navigator, analytics, pageSize, maxResults, visibleCount,
        headingRenderer, listRenderer, R.layout.collapsible_panel_heading_land,
        R.layout.related_artist_item_land, R.layout.button_status_outline_land,
        R.layout.watch_section_separator_land);
  }

  public static RelatedArtistsSection createPortrait(Activity activity, Navigator navigator,
      Analytics analytics, int pageSize, int maxResults, int visibleCount,
      ViewRenderer headingRenderer, ViewRenderer listRenderer) {
    return create(activity, navigator, analytics, pageSize, maxResults, visibleCount,
        headingRenderer, listRenderer, R.layout.collapsible_panel_heading,
        R.layout.related_artist_item, R.layout.button_status_outline,
        R.layout.watch_section_separator);
  }

  private static RelatedArtistsSection create(Activity activity, Navigator navigator,
      Analytics analytics, int pageSize, int maxResults, int visibleCount,
      ViewRenderer headingRenderer, ViewRenderer listRenderer,
      int collapsiblePanelHeadingLayout, int relatedArtistItemLayout,
      int buttonStatusOutlineLayout, int separatorRendererLayout) {
    Resources resources = activity.getResources();
    // Column count and spacing come from resources, so the grid can differ between configurations.
    int relatedArtistsColumns = resources
        .getInteger(R.integer.related_artist_tracks_columns);
    int itemSpacing = resources.getDimensionPixelSize(R.dimen.video_list_item_spacing);
    String relatedArtistsHeading = resources.getString(R.string.related_artists);
    String loadMoreLabel = resources.getString(R.string.load_more_label);
    // The inner adapter holds the artist items. The click listener below is given this one, not
    // the paging wrapper, so it works with the items themselves.
    ArtistSnippetAdapter pagedArtistsAdapter = new ArtistSnippetAdapter(activity, relatedArtistItemLayout);
    PagedAdapter pagingAdapter = new PagedAdapter(pagedArtistsAdapter, pageSize,
        maxResults, visibleCount);

    AdapterOutline pagingOutline = new AdapterOutline(pagingAdapter, true);
    VideoListAdapter videoListAdapter = new VideoListAdapter(pagingOutline,
        activity.getLayoutInflater(), listRenderer, relatedArtistsColumns, itemSpacing,
        new ArtistClickListener(pagedArtistsAdapter, analytics, navigator),
        null);

    // Created with a null listener; the constructor sets this section as its listener.
    ButtonStatusOutline bodyStatusOutline = new ButtonStatusOutline(
        activity.getLayoutInflater(), buttonStatusOutlineLayout, null, loadMoreLabel);
    // The grid is placed before the status row, so the load-more button sits under the artists.
    CompositeOutline bodyOutline = new CompositeOutline(videoListAdapter, bodyStatusOutline);
    CollapsiblePanelOutline panelOutline = new CollapsiblePanelOutline(activity, headingRenderer,
        relatedArtistsHeading, collapsiblePanelHeadingLayout, bodyOutline);

    return new RelatedArtistsSection(activity, pagingAdapter, panelOutline, bodyOutline,
        bodyStatusOutline, separatorRendererLayout);
  }

  private final ArtistSnippetAdapter artistsAdapter;
  private final CompositeOutline bodyOutline;
  private final ButtonStatusOutline buttonStatusOutline;
  private final PagedAdapter pagingAdapter;
  private final String noArtistsText;

  private RelatedArtistsSection(Activity activity,
      PagedAdapter pagingAdapter, CollapsiblePanelOutline panelOutline,
      CompositeOutline bodyOutline, ButtonStatusOutline buttonStatusOutline,
      int separatorRendererLayout) {
    // Children of this composite in order: the panel, the body outline (also the panel's body),
    // and a separator.
    super(panelOutline, bodyOutline,
        InflatedViewRenderer.inflate(activity.getLayoutInflater(),
            separatorRendererLayout));
    this.pagingAdapter = Preconditions.checkNotNull(pagingAdapter,
        "pagingAdapter cannot be null");
    // Recovers the inner adapter through the wrapper. The cast holds because create always wraps
    // an ArtistSnippetAdapter.
    this.artistsAdapter = (ArtistSnippetAdapter) pagingAdapter.getWrappedAdapter();
    this.buttonStatusOutline = Preconditions.checkNotNull(buttonStatusOutline,
        "buttonStatusOutline cannot be null");
    this.buttonStatusOutline.setListener(this);
    this.bodyOutline = Preconditions.checkNotNull(bodyOutline,
        "bodyOutline cannot be null");
    noArtistsText = activity.getResources().getString(
        R.string.no_related_artists);
  }

  /**
   * Replaces rather than appends: the adapter is cleared first. An empty list shows the no-artists
   * text as a non-clickable message, and a null list throws on isEmpty.
   */
  public void setArtists(List<ArtistSnippet> artists) {
    artistsAdapter.clear();
    if (artists.isEmpty()) {
      buttonStatusOutline.showText(noArtistsText, false);
    } else {
      for (ArtistSnippet artistSnippet : artists) {
        artistsAdapter.add(artistSnippet);
      }
      buttonStatusOutline.showButton();
    }
  }

  @Override
  public boolean isItemEnabled(int position) {
    return false;
  }

  @Override
  public void onLoadMore() {
    // The order matters: loading first and then checking canLoadMore hides the button right after
    // the final page is revealed, not one click later. The change notice then refreshes the list.
    pagingAdapter.loadMore();
    if (!pagingAdapter.canLoadMore()) {
      buttonStatusOutline.setVisible(false);
    }
    notifyOutlineChanged();
  }

  @Override
  public void onRetry() {
    // Retry is not implemented.
  }

  /**
   * Hides or shows only the body; the heading and separator remain.
   */
  public void setBodyEnabled(boolean enabled) {
    bodyOutline.setVisible(enabled);
  }
}
