/*
 * Builds the portrait watch page as one composite of sections: branding, video info, artist
 * tracks, related artists, related videos, comments and an extra section. Three list sizes read
 * from integer resources are shared by every list-backed section. The extra, artist-tracks and
 * related-artists sections are also grouped in a MusicVideoOutline. That outline receives video
 * loads and clears for those three sections. bindVideo, clearContent, pause and bindBranding fan
 * each call out to the sections that need it. The constructor fixes each section's starting
 * expanded state.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.adapter.InflatedViewRenderer;
import com.google.android.youtube.app.prefetch.PrefetchManager;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.CompositeOutline;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.StringRequester;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Branding;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

public final class WatchPageOutline extends CompositeOutline implements WatchInfoListener {

  private final BrandingOutline brandingOutline;
  private final WatchInfoSection infoOutline;
  private final RelatedVideosOutline relatedVideosOutline;
  private final ArtistTracksOutline artistTracksOutline;
  private final CommentSection commentsOutline;
  private final MusicVideoOutline watchSections;

  public static WatchPageOutline create(FragmentActivity fragmentActivity,
      UriRequester imageClient, StringRequester captionTrackClient,
      YouTubeApi api, Analytics analytics, Navigator navigator, PlayerDelegate playerDelegate,
      UserAuthorizer authorizer, PrefetchManager prefetchManager, ErrorHelper errorHelper, Refreshable refreshable) {

    // The same three sizes go to related videos, comments, artist tracks and related artists, so
    // all of those lists page alike.
    int listPageSize = fragmentActivity.getResources().getInteger(R.integer.watch_list_page_size);
    int listMaxSize = fragmentActivity.getResources().getInteger(R.integer.watch_list_max_size);
    int listFirstPageSize = fragmentActivity.getResources().getInteger(
            R.integer.watch_list_first_page_size);

    BrandingOutline brandingOutline =
            BrandingOutline.createPortrait(fragmentActivity, imageClient);

    WatchInfoSection infoOutline = WatchInfoSection.create(fragmentActivity,
        analytics, navigator, authorizer, api, imageClient);
    // The player delegate receives action events from the info section and is also handed to the
    // comments section.
    infoOutline.setActionsListener(playerDelegate);

    // The api is passed both as itself and through its request factory, alongside the shared list
    // sizes and three section styles.
    RelatedVideosOutline relatedVideosOutline = RelatedVideosOutline.create(
        fragmentActivity, imageClient,  api, captionTrackClient,
        prefetchManager, errorHelper, authorizer, api.getRequestFactory(), navigator, analytics,
        listPageSize, listMaxSize, listFirstPageSize, SectionStyles.RELATED_VIDEOS, SectionStyles.DEFAULT,
        SectionStyles.RELATED_VIDEOS_SECONDARY);

    CommentSection commentsOutline =
        CommentSection.createPortrait(fragmentActivity, api, errorHelper,
            playerDelegate, listPageSize, listMaxSize, listFirstPageSize, SectionStyles.COMMENTS,
            SectionStyles.DEFAULT);

    ExtraSectionOutline extraSectionOutline =
        ExtraSectionOutline.create(fragmentActivity, SectionStyles.DEFAULT);

    ArtistTracksOutline artistTracksOutline = ArtistTracksOutline.create(fragmentActivity,
        imageClient, api, navigator, analytics, listPageSize, listMaxSize, listFirstPageSize,
        SectionStyles.DEFAULT, SectionStyles.ARTIST_TRACKS);

    RelatedArtistsSection relatedArtistsSection = RelatedArtistsSection.createPortrait(fragmentActivity,
            navigator, analytics, listPageSize, listMaxSize, listFirstPageSize, SectionStyles.DEFAULT,
            SectionStyles.RELATED_ARTISTS);

    return new WatchPageOutline(fragmentActivity, captionTrackClient, refreshable,
        brandingOutline, infoOutline, relatedVideosOutline, commentsOutline, extraSectionOutline,
            artistTracksOutline, relatedArtistsSection);
  }

  private WatchPageOutline(Activity activity, StringRequester captionTrackClient, Refreshable refreshable,
                           BrandingOutline brandingOutline, WatchInfoSection infoOutline,
                           RelatedVideosOutline relatedVideosOutline,
                           CommentSection commentsOutline,
                           ExtraSectionOutline extraSectionOutline,
                           ArtistTracksOutline artistTracksOutline,
                            RelatedArtistsSection relatedArtistsSection) {
    // The composite receives the sections in this order, which differs from the order they are
    // created in. Artist tracks and related artists come right after the info section.
    super(brandingOutline, infoOutline, artistTracksOutline,  relatedArtistsSection,
            relatedVideosOutline, commentsOutline, extraSectionOutline);

    // Null checks run only after super has already received the sections. The extra and
    // related-artists sections are neither checked nor kept as fields, so they are reached only
    // through the composite and watchSections.
    this.brandingOutline = Preconditions.checkNotNull(brandingOutline, "brandingOutline cannot be null");
    this.infoOutline = Preconditions.checkNotNull(infoOutline, "infoOutline cannot be null");
    this.relatedVideosOutline = Preconditions.checkNotNull(relatedVideosOutline,
        "relatedVideosOutline cannot be null");
    this.artistTracksOutline = Preconditions.checkNotNull(artistTracksOutline,
        "artistTracksOutline cannot be null");
    this.commentsOutline = Preconditions.checkNotNull(commentsOutline, "commentsOutline cannot be null");

    // The extra, artist-tracks and related-artists instances are the same ones given to the
    // composite, so calls on watchSections act on those visible sections.
    this.watchSections = new MusicVideoOutline(activity,  captionTrackClient,
            refreshable, extraSectionOutline, artistTracksOutline, relatedArtistsSection);

    // Starting states: info body not collapsed, related videos, artist tracks and comments open,
    // related artists body enabled, and the extra section closed.
    infoOutline.collapseBody(false);
    relatedVideosOutline.setExpanded(true);
    commentsOutline.setBodyEnabled(true);
    extraSectionOutline.setExpanded(false);
    artistTracksOutline.setExpanded(true);
    relatedArtistsSection.setBodyEnabled(true);
  }

  @Override
  public void setLiked(boolean liked) {
    infoOutline.setLiked(liked);
  }

  /**
   * The info and branding sections are not cleared here. Their content is replaced by the next
   * bindVideo or bindBranding.
   */
  public void clearContent() {
    relatedVideosOutline.clear();
    commentsOutline.clear();
    watchSections.clear();
  }

  public void bindVideo(Video video) {
    // The null check runs before any section changes, so a null video leaves the page untouched.
    Preconditions.checkNotNull(video, "video cannot be null");

    infoOutline.setVideo(video);
    relatedVideosOutline.setVideo(video);
    commentsOutline.setVideo(video);
    watchSections.loadVideo(video);
    // Branding is hidden on each new video. Any banner for that video comes through a separate
    // bindBranding call.
    brandingOutline.setVisible(false);
  }


  /**
   * Exposes the info section's body renderer.
   */
  public InflatedViewRenderer getInfoAdapter() {
    return infoOutline.getBody();
  }

  /**
   * Only related videos and artist tracks are paused. Comments and the other sections receive no
   * pause.
   */
  public void pause() {
    relatedVideosOutline.pause();
    artistTracksOutline.pause();
  }

  public void bindBranding(Branding branding) {
    // The banner outline ignores a null branding or one without a banner URI. Related videos still
    // receive the same branding object, even when it is null.
    brandingOutline.bindBranding(branding);
    relatedVideosOutline.setBranding(branding);
  }
}
