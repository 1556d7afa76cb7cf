/*
 * A FrameLayout with a label at the top left and a skip button at the bottom right, hidden until
 * showAd. While it shows, it swaps visibility with the controls view it was given, so only one of
 * the two is visible, and hide brings the controls back. setProgress turns the label into a
 * countdown of whole seconds left. Both kinds of tap are tracked with Analytics before the
 * listener is told.
 */
package com.google.android.youtube.core.player.overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.androud.youtube.R;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.model.VastAd;
import com.google.android.youtube.core.utils.Util;

/**
 * Covers the player while an ad plays: a label with the time left, and a skip button for skippable
 * ads. The playback controls are hidden meanwhile, and a tap on the ad asks for the advertiser.
 */
public final class DefaultAdOverlay extends FrameLayout implements AdOverlay,
    View.OnClickListener {

  private final Analytics analytics;
  private final View controlsView;
  /**
   * Fixed at construction, so it decides for every ad whether the skip button shows.
   */
  private final boolean skippable;
  private final TextView label;
  private final Button skipButton;
  private AdOverlayListener listener;

  public DefaultAdOverlay(Context context, Analytics analytics, View controlsView,
      boolean skippable) {
    super(context);
    this.analytics = analytics;
    this.controlsView = controlsView;
    this.skippable = skippable;
    label = new TextView(context);
    label.setTextColor(Color.WHITE);
    label.setBackgroundColor(0x99000000);
    label.setPadding(12, 6, 12, 6);
    addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.TOP | Gravity.LEFT));
    skipButton = new Button(context);
    skipButton.setText(R.string.player_skip_ad);
    skipButton.setOnClickListener(this);
    addView(skipButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM | Gravity.RIGHT));
    // Taps anywhere else on the overlay count as ad clicks; the skip button's own listener reports
    // its taps with the button as the view.
    setOnClickListener(this);
    // Starts hidden, so isShowing is false until showAd.
    setVisibility(GONE);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void setListener(AdOverlayListener listener) {
    this.listener = listener;
  }

  @Override
  public void showAd(VastAd ad) {
    // A plain label until the first setProgress adds the time.
    label.setText(R.string.player_ad);
    skipButton.setVisibility(skippable ? VISIBLE : GONE);
    controlsView.setVisibility(GONE);
    setVisibility(VISIBLE);
  }

  @Override
  public void setProgress(int positionMillis, int durationMillis) {
    String ad = getResources().getString(R.string.player_ad);
    // For example, position 12500 of 30000 leaves 17500 ms, which is 17 whole seconds. Math.max
    // keeps a position past the end at 0, and while the duration is 0 only the word shows.
    label.setText(durationMillis > 0
        ? ad + " " + Util.formatDuration(Math.max(0, durationMillis - positionMillis) / 1000) : ad);
  }

  @Override
  public void hide() {
    // Guarded, so a hide with no ad shown leaves the controls view's visibility alone.
    if (isShowing()) {
      setVisibility(GONE);
      controlsView.setVisibility(VISIBLE);
    }
  }

  @Override
  public boolean isShowing() {
    return getVisibility() == VISIBLE;
  }

  @Override
  public void onClick(View view) {
    // Without a listener a tap is ignored and not tracked.
    if (listener == null) {
      return;
    }
    if (view == skipButton) {
      analytics.trackEvent("AdSkip");
      listener.onSkipAd();
    } else {
      analytics.trackEvent("AdClick");
      listener.onAdClicked();
    }
  }
}
