/*
 * Keeps the action bar menu items and the search mode in step with playback. Each setter stores
 * its state (fullscreen, paused, ad, video, ads hidden) and calls refreshMenuState, which
 * recomputes six items' visibility once setupMenu has found them. setAd and setVideo clear each
 * other, so at most one of vastAd and video is set. While an ad is shown and not hidden, search is
 * disabled; otherwise the helper's mode from construction time is restored.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.youtube.app.compat.CompatMenu;
import com.google.android.youtube.app.compat.CompatMenuItem;
import com.google.android.youtube.app.honeycomb.ui.ActionBarMenuHelper;
import com.google.android.youtube.app.honeycomb.ui.PlaybackListener;
import com.google.android.youtube.core.model.VastAd;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.DeviceUtil;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

/**
 * Controller for the ActionBar menu for the YouTubeActivity with the video fragment on it.
 */
public class ActionBarMenuController implements PlaybackListener {

  /**
   * Read from the helper once in the constructor and restored whenever no ad content is showing.
   */
  private final ActionBarMenuHelper.SearchMode defaultSearchMode;
  private final ActionBarMenuHelper actionBarMenuHelper;
  private final boolean hdCapable;

  private CompatMenuItem addToMenuItem;
  private CompatMenuItem addToOverflowItem;
  private CompatMenuItem shareMenuItem;
  private CompatMenuItem shareOverflowItem;
  private CompatMenuItem goToAdvertMenuItem;
  private CompatMenuItem learnMoreMenuItem;

  /**
   * Set by setupMenu. Until then refreshMenuState does nothing, so setters only store state, which
   * is applied on the next refresh after the menu exists.
   */
  private boolean menuCreated;

  private boolean fullscreen;
  private boolean paused;
  private VastAd vastAd;
  private Video video;
  private boolean adsHidden;

  public ActionBarMenuController(Context context, ActionBarMenuHelper actionBarMenuHelper) {
    Preconditions.checkNotNull(context, "context cannot be null");
    hdCapable = DeviceUtil.isHdCapable(context);
    this.actionBarMenuHelper = Preconditions.checkNotNull(
        actionBarMenuHelper, "actionBarMenuHelper can not be null");
    defaultSearchMode = actionBarMenuHelper.getSearchMode();
  }

  /**
   * The menu must contain all six ids, since the found items are used later without null checks.
   */
  public void setupMenu(CompatMenu menu) {
    menuCreated = true;
    addToMenuItem = menu.findItem(R.id.menu_add_to);
    addToOverflowItem = menu.findItem(R.id.menu_add_to_overflow);
    shareMenuItem = menu.findItem(R.id.menu_share);
    shareOverflowItem = menu.findItem(R.id.menu_share_overflow);
    learnMoreMenuItem = menu.findItem(R.id.menu_learn_more);
    goToAdvertMenuItem = menu.findItem(R.id.menu_goto_advert);
  }

  /**
   * Re-applies the stored state without changing it.
   */
  public void updateMenu() {
    refreshMenuState();
  }

  public void setFullscreen(boolean isFullscreen) {
    fullscreen = isFullscreen;
    refreshMenuState();
  }

  @Override
  public void onPaused() {
    paused = true;
    refreshMenuState();
  }

  @Override
  public void onResumed() {
    paused = false;
    refreshMenuState();
  }

  /**
   * Clearing both leaves share in the overflow unless adsHidden is set and playback is not paused.
   */
  public void reset() {
    vastAd = null;
    video = null;
    refreshMenuState();
    updateSearchMode();
  }

  public void setAd(VastAd vastAd) {
    this.vastAd = vastAd;
    video = null;
    refreshMenuState();
    updateSearchMode();
  }

  public void setVideo(Video video) {
    this.video = video;
    vastAd = null;
    refreshMenuState();
    updateSearchMode();
  }

  public void setAdsHidden(boolean adsHidden) {
    this.adsHidden = adsHidden;
    refreshMenuState();
    updateSearchMode();
  }

  private void refreshMenuState() {
    if (menuCreated) {
      boolean hasAdContent = hasAdContent();
      // hasAdContent is true only with a non-null vastAd, so the short-circuit guards both
      // dereferences.
      learnMoreMenuItem.setVisible(hasAdContent && vastAd.clickthroughUri != null);
      goToAdvertMenuItem.setVisible(hasAdContent && !TextUtils.isEmpty(vastAd.adVideoId));

      // Example: a video is set and not paused, so share goes on the bar and its overflow copy
      // hides; pausing swaps them. Each pair is complementary, so exactly one of the two shows.
      boolean shareVisible = (video != null || adsHidden) && !paused;
      shareMenuItem.setVisible(shareVisible);
      shareOverflowItem.setVisible(!shareVisible);

      // Add-to moves to the bar only when share is there and the device is HD-capable or
      // fullscreen; a non-HD device outside fullscreen keeps it in the overflow.
      boolean addToVisible = shareVisible && (hdCapable || fullscreen);
      addToMenuItem.setVisible(addToVisible);
      addToOverflowItem.setVisible(!addToVisible);
    }
  }

  private void updateSearchMode() {
    if (hasAdContent()) {
      actionBarMenuHelper.setSearchMode(ActionBarMenuHelper.SearchMode.DISABLED);
    } else {
      actionBarMenuHelper.setSearchMode(defaultSearchMode);
    }
  }

  /**
   * A hidden ad counts as no ad content.
   */
  private boolean hasAdContent() {
    return vastAd != null && !adsHidden;
  }

}
