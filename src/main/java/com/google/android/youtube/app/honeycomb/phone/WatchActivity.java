package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.app.honeycomb.BaseWatchActivity;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.gmsplus1.StyleablePlusOneButtonWithPopup;
import com.google.androud.youtube.R;

/**
 * The phone watch screen: the player on top and the video's title and description below it. In
 * landscape the player takes the whole screen.
 */
public class WatchActivity extends BaseWatchActivity {

  private View infoPanel;
  private TextView titleView;
  private TextView descriptionView;
  private View likedView;
  private StyleablePlusOneButtonWithPopup plusOneButton;

  @Override
  protected final int getLayoutResource() {
    return R.layout.watch_activity;
  }

  @Override
  protected final void initViews() {
    infoPanel = findViewById(R.id.watch_info_panel);
    titleView = (TextView) findViewById(R.id.watch_title);
    descriptionView = (TextView) findViewById(R.id.watch_description);
    likedView = findViewById(R.id.watch_liked);
    plusOneButton = (StyleablePlusOneButtonWithPopup) findViewById(R.id.plus_one_button);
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
   * The info below the player shows only while the action bar would: not while loading, on an
   * error, or in fullscreen.
   */
  @Override
  protected final void setActionBarVisible(boolean visible) {
    infoPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  protected final StyleablePlusOneButtonWithPopup getPlusOneButton() {
    return plusOneButton;
  }

  @Override
  protected final boolean isPhoneLayout() {
    return true;
  }

  /**
   * The info below the player is the video's own, so the loading panel goes once it is loaded.
   */
  @Override
  public final void onVideoLoaded(Video video) {
    super.onVideoLoaded(video);
    titleView.setText(video.title);
    descriptionView.setText(video.description);
    onRefresh();
  }

  @Override
  public final void onVideoCleared() {
    super.onVideoCleared();
    titleView.setText(null);
    descriptionView.setText(null);
    likedView.setVisibility(View.GONE);
  }

  @Override
  public final void setLiked(boolean liked) {
    likedView.setVisibility(liked ? View.VISIBLE : View.GONE);
  }
}
