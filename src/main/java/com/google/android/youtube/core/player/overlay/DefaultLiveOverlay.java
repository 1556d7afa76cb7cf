/*
 * Keeps one label at the top centre of a full-size frame and changes only the label's visibility.
 * The label starts hidden, play and autoplaying seeks show it, and seeks into the queued part hide
 * it. A tap hides it and then tells the listener. The frame itself is what getView hands out.
 */
package com.google.android.youtube.core.player.overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.androud.youtube.R;

/**
 * Says that the video is a live broadcast, at the top of the player, while it plays live: not
 * while it plays from the part of the broadcast queued before now. A tap on it dismisses it.
 */
public final class DefaultLiveOverlay extends FrameLayout implements Overlay, PlayerOverlay,
    View.OnClickListener {

  private final TextView label;
  private OverlayListener listener;

  public DefaultLiveOverlay(Context context) {
    super(context);
    label = new TextView(context);
    label.setText(R.string.player_live_broadcast);
    label.setTextColor(Color.WHITE);
    // The text is white on semi-transparent black, and setPadding takes pixels.
    label.setBackgroundColor(0x99000000);
    label.setPadding(12, 6, 12, 6);
    // Only the label listens for clicks, so a tap elsewhere in the frame doesn't dismiss it.
    label.setOnClickListener(this);
    addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    hide();
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void setListener(OverlayListener listener) {
    this.listener = listener;
  }

  @Override
  public void seekTo(long time, boolean startInQ, boolean autoPlay) {
    // A seek outside the queued part without autoplay leaves the label as it was.
    if (startInQ) {
      hide();
    } else if (autoPlay) {
      show();
    }
  }

  @Override
  public void play() {
    show();
  }

  @Override
  public void onClick(View view) {
    hide();
    if (listener != null) {
      listener.onDismiss();
    }
  }

  public void show() {
    label.setVisibility(VISIBLE);
  }

  public void hide() {
    label.setVisibility(GONE);
  }
}
