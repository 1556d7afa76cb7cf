/*
 * Fills BaseWatchActivity's phone hooks: the layout, a list holding the WatchPageOutline as its
 * only section, the player's sizing, and when the page shows. Video, branding and like callbacks
 * from the base class are passed on to the watch page after the base handling. The page therefore
 * follows the current video and is cleared along with it.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.honeycomb.BaseWatchActivity;
import com.google.android.youtube.app.ui.WatchPageOutline;
import com.google.android.youtube.core.adapter.SectionAdapter;
import com.google.android.youtube.core.model.Branding;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.gmsplus1.StyleablePlusOneButtonWithPopup;
import com.google.androud.youtube.R;

/**
 * The phone watch screen: the player on top and the watch page below it (the info with the owner,
 * the channel's branding, the artist sections of a music video, related videos and comments). In
 * landscape the player takes the whole screen.
 */
public class WatchActivity extends BaseWatchActivity {

  private ListView watchList;
  private WatchPageOutline watchPage;
  private StyleablePlusOneButtonWithPopup plusOneButton;

  @Override
  protected final int getLayoutResource() {
    return R.layout.watch_activity;
  }

  @Override
  protected final void initViews() {
    // The application supplies every service the watch page needs.
    YouTubeApplication application = (YouTubeApplication) getApplication();
    watchList = (ListView) findViewById(R.id.portrait_watch_list);
    watchPage = WatchPageOutline.create(this, application.getUriRequester(),
        application.getStringRequester(), application.getYouTubeApi(), application.getAnalytics(),
        getNavigator(), getWatchMenuHelper(), application.getUserAuthorizer(),
        application.getPrefetchManager(), application.getErrorHelper(), this);
    // The adapter holds the watch page as its single section.
    SectionAdapter adapter = new SectionAdapter();
    adapter.setSection(watchPage);
    watchList.setAdapter(adapter);
    // Looked up in the info adapter's view, so this works only after watchPage is created; the
    // base class reads it through getPlusOneButton.
    plusOneButton = (StyleablePlusOneButtonWithPopup) watchPage.getInfoAdapter().getView()
        .findViewById(R.id.plus_one_button);
  }

  /**
   * A 16:9 player across the width in portrait; the whole screen in landscape.
   */
  @Override
  protected final void setFullscreenLayout(boolean landscape) {
    ViewGroup.LayoutParams playerLayout = getPlayerView().getLayoutParams();
    playerLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
    playerLayout.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT
        : getResources().getDisplayMetrics().widthPixels * 9 / 16;
    getPlayerView().setLayoutParams(playerLayout);
  }

  /**
   * The page below the player shows only while the action bar would: not while loading, on an
   * error, or in fullscreen.
   */
  @Override
  protected final void setActionBarVisible(boolean visible) {
    // GONE takes the page out of the layout, not just out of sight.
    watchList.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  protected final StyleablePlusOneButtonWithPopup getPlusOneButton() {
    return plusOneButton;
  }

  @Override
  protected final boolean isPhoneLayout() {
    // Tells the base class that this is the phone layout.
    return true;
  }

  /**
   * The page is the video's own, so the loading panel goes once it is loaded.
   */
  @Override
  public final void onVideoLoaded(Video video) {
    super.onVideoLoaded(video);
    // The page is bound to the new video first, then onRefresh runs.
    watchPage.bindVideo(video);
    onRefresh();
  }

  @Override
  public final void onVideoCleared() {
    super.onVideoCleared();
    // Cleared together with the base so the page no longer shows the previous video.
    watchPage.clearContent();
  }

  @Override
  public final void onBrandingLoaded(Branding branding) {
    super.onBrandingLoaded(branding);
    watchPage.bindBranding(branding);
  }

  @Override
  public final void setLiked(boolean liked) {
    // The like state only updates the watch page.
    watchPage.setLiked(liked);
  }
}
