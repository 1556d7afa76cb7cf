package com.google.android.youtube.core.player.overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.androud.youtube.R;

/**
 * Says that the video is a live broadcast, at the top of the player.
 */
public final class DefaultLiveOverlay extends FrameLayout implements Overlay {

  private final TextView label;

  public DefaultLiveOverlay(Context context) {
    super(context);
    label = new TextView(context);
    label.setText(R.string.player_live_broadcast);
    label.setTextColor(Color.WHITE);
    label.setBackgroundColor(0x99000000);
    label.setPadding(12, 6, 12, 6);
    addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    hide();
  }

  @Override
  public View getView() {
    return this;
  }

  public void show() {
    label.setVisibility(VISIBLE);
  }

  public void hide() {
    label.setVisibility(GONE);
  }
}
