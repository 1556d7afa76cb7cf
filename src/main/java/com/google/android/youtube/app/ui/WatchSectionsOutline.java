/*
 * Assembles the landscape watch-page sections into one composite list. create reads three paging
 * sizes, builds each section, and hands them to the constructor, which sets their display order
 * and initial expansion. It also builds a MusicVideoOutline over the three artist sections. bind
 * pushes a video to each section, refresh clears the list and music state, release frees two
 * sections, and bindBranding passes branding to two sections.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.prefetch.PrefetchManager;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.CompositeOutline;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.StringRequester;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Branding;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

public final class WatchSectionsOutline
  extends CompositeOutline
{
  private final ArtistTracksOutline artistTracksOutline;
  private final BrandingOutline brandingOutline;
  private final CommentSection commentsOutline;
  private final DescriptionOutline descriptionOutline;
  private final RelatedVideosOutline relatedVideosOutline;
  private final MusicVideoOutline trackingOutline;

  public static WatchSectionsOutline create(Activity activity, UriRequester uriRequester, StringRequester stringRequester, YouTubeApi youtubeClient, Analytics analytics, Navigator navigator, PlayerDelegate playerDelegate, UserAuthorizer userAuthorizer, GDataRequestFactory requestFactory, YouTubeApplication application, PrefetchManager prefetchManager, ErrorHelper errorHelper, Refreshable statusListener)
  {
    // These three values come from integer resources and are shared by every paged section: page
    // size, maximum total items, and first page size.
    int pageSize = activity.getResources().getInteger(R.integer.watch_list_page_size);
    int maxItems = activity.getResources().getInteger(R.integer.watch_list_max_size);
    int firstPageSize = activity.getResources().getInteger(R.integer.watch_list_first_page_size);

    BrandingOutline brandingOutline = BrandingOutline.createLandscape(activity, uriRequester);
    // Branding starts expanded, while bind hides it for each new video.
    brandingOutline.setExpanded(true);
    DescriptionOutline descriptionOutline = DescriptionOutline.create(activity);
    RelatedVideosOutline relatedVideosOutline = RelatedVideosOutline.create(activity, uriRequester, youtubeClient, stringRequester, prefetchManager, errorHelper, userAuthorizer, youtubeClient.getRequestFactory(), navigator, analytics, pageSize, maxItems, firstPageSize, SectionStyles.RELATED_VIDEOS, SectionStyles.HEADING, SectionStyles.RELATED_VIDEOS_SECONDARY);

    CommentSection commentsOutline = CommentSection.createLandscape(activity, youtubeClient, errorHelper, playerDelegate, pageSize, maxItems, firstPageSize, SectionStyles.COMMENTS, SectionStyles.HEADING);

    // The artist info and related artists sections are not kept as fields. They reach the
    // composite and the MusicVideoOutline only through the constructor.
    ExtraSectionOutline artistInfoOutline = ExtraSectionOutline.create(activity, SectionStyles.HEADING);
    ArtistTracksOutline artistTracksOutline = ArtistTracksOutline.create(activity, uriRequester, youtubeClient, navigator, analytics, pageSize, maxItems, firstPageSize, SectionStyles.HEADING, SectionStyles.ARTIST_TRACKS);
    RelatedArtistsSection relatedArtistsOutline = RelatedArtistsSection.createLandscape(activity, navigator, analytics, pageSize, maxItems, firstPageSize, SectionStyles.HEADING, SectionStyles.RELATED_ARTISTS);

    return new WatchSectionsOutline(activity, stringRequester, statusListener, brandingOutline, descriptionOutline, relatedVideosOutline, commentsOutline, artistInfoOutline, artistTracksOutline, relatedArtistsOutline);
  }

  private WatchSectionsOutline(Activity activity, StringRequester stringRequester, Refreshable statusListener, BrandingOutline brandingOutline, DescriptionOutline descriptionOutline, RelatedVideosOutline relatedVideosOutline, CommentSection commentsOutline, ExtraSectionOutline artistInfoOutline, ArtistTracksOutline artistTracksOutline, RelatedArtistsSection relatedArtistsOutline)
  {
    // The argument order is the display order: branding, description, artist tracks, related
    // artists, related videos, comments, artist info.
    super(brandingOutline, descriptionOutline, artistTracksOutline, relatedArtistsOutline, relatedVideosOutline, commentsOutline, artistInfoOutline);

    this.brandingOutline = Preconditions.checkNotNull(brandingOutline, "brandingOutline cannot be null");
    this.descriptionOutline = Preconditions.checkNotNull(descriptionOutline, "descriptionOutline cannot be null");
    this.relatedVideosOutline = Preconditions.checkNotNull(relatedVideosOutline, "relatedVideosOutline cannot be null");
    this.artistTracksOutline = Preconditions.checkNotNull(artistTracksOutline, "artistTracksOutline cannot be null");
    this.commentsOutline = Preconditions.checkNotNull(commentsOutline, "commentsOutline cannot be null");
    // MusicVideoOutline hides the three artist sections when it is constructed, so they start
    // hidden.
    this.trackingOutline = new MusicVideoOutline(activity, stringRequester, statusListener, artistInfoOutline, artistTracksOutline, relatedArtistsOutline);

    // Initial state: description collapsed, related videos and artist tracks expanded, artist info
    // collapsed. Comments and related artists have their bodies enabled.
    descriptionOutline.setExpanded(false);
    relatedVideosOutline.setExpanded(true);
    commentsOutline.setBodyEnabled(true);
    artistInfoOutline.setExpanded(false);
    artistTracksOutline.setExpanded(true);
    relatedArtistsOutline.setBodyEnabled(true);
  }

  public final void refresh()
  {
    // Only the related videos, comments and music state are cleared. Description and branding keep
    // their content.
    this.relatedVideosOutline.clear();
    this.commentsOutline.clear();
    this.trackingOutline.clear();
  }

  public final void bind(Video video) {
    // A null video is rejected before any section is touched.
    Preconditions.checkNotNull(video, "video cannot be null");
    // A blank description hides the description section, as DescriptionOutline decides.
    this.descriptionOutline.setDescription(video.description);
    this.relatedVideosOutline.setVideo(video);
    this.commentsOutline.setVideo(video);
    // This starts the music lookup, which may later fill in the artist sections.
    this.trackingOutline.loadVideo(video);
    // Branding is hidden on every bind; the branding content itself arrives separately through
    // bindBranding.
    this.brandingOutline.setVisible(false);
  }

  public final void release() {
    // Only these two sections are released here.
    this.relatedVideosOutline.release();
    this.artistTracksOutline.release();
  }

  public final void bindBranding(Branding branding) {
    // The same branding goes to the branding section and to the related videos section.
    this.brandingOutline.bindBranding(branding);
    this.relatedVideosOutline.setBranding(branding);
  }
}
