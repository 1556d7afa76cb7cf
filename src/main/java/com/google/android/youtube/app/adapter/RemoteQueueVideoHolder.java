/*
 * Binds a remote-queue Video to a row and overlays playback controls on it. The constructor adds a
 * dimming overlay, a centered play button and a bottom time bar to the inflated container, and
 * wraps a ContextualVideoRenderer in queue mode for the rest of the row. bindView switches the row
 * between two states. The video the remote control reports as current gets the overlay and a time
 * bar refreshed each second through RemoteQueueTimeHandler. Every other video gets a play button
 * tagged with its id. updateTime is called both from bindView and from that handler.
 */
package com.google.android.youtube.app.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.player.overlay.TimeBar;
import com.google.android.youtube.core.player.overlay.TimeBarListener;
import com.google.androud.youtube.R;

/**
 * Holder that contains the view displaying a {@link Video} of the remote queue.
 */
final class RemoteQueueVideoHolder implements ViewBinder, TimeBarListener {

  /* package */ final RemoteQueueAdapter owner;
  /* package */ final Handler handler;

  private final View durationUnderline;
  private final TextView title;
  private final RelativeLayout container;
  private final LinearLayout titleRegion;
  private final ImageView gradient;
  private final View durationView;
  private final ContextualVideoRenderer renderer;
  private final View overlayView;
  private final ImageView playButton;
  /* package */ final TimeBar timeBar;

  /**
   * The bar is display-only, disabled and without a scrubber, so the scrub and seek callbacks are
   * left empty.
   */
  @Override
  public void onScrubStart() {}
  @Override
  public void onSeekTo(int milliseconds) {}

  /* package */ RemoteQueueVideoHolder(RemoteQueueAdapter owner,
      View view, ViewGroup viewParent) {
    this.owner = owner;

    container = (RelativeLayout) view.findViewById(R.id.video_item);
    gradient = (ImageView) container.findViewById(R.id.gradient);
    titleRegion = (LinearLayout) container.findViewById(R.id.title_region);
    title = (TextView) container.findViewById(R.id.title);
    title.setSingleLine();
    durationView = container.findViewById(R.id.duration);
    durationUnderline = container.findViewById(R.id.duration_underline);

    overlayView = new View(owner.activity);
    overlayView.setBackgroundResource(R.drawable.controller_background);
    // Added after the inflated children so it draws over them. The play button and time bar are
    // added later and draw over it.
    container.addView(overlayView, new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

    playButton = new ImageView(owner.activity);
    playButton.setImageResource(R.drawable.ic_vidcontrol_play);
    playButton.setBackgroundResource(R.drawable.bg_vidcontrol_middle);
    RelativeLayout.LayoutParams playButtonParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    playButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    container.addView(playButton, playButtonParams);

    // The listener reads the video id from this button's tag, which bindView sets.
    playButton.setOnClickListener(new RemoteQueuePlayClickListener(this, owner));

    timeBar = new TimeBar(owner.activity, this);
    timeBar.setShowScrubber(false);
    timeBar.setEnabled(false);
    timeBar.setProgressColor(owner.activity.getResources().getColor(R.color.remote_queue_time_bar));
    RelativeLayout.LayoutParams timeBarParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    timeBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    container.addView(timeBar, timeBarParams);

    // Bound to the activity's main looper, so each time refresh runs on the UI thread.
    handler = new RemoteQueueTimeHandler(this, owner.activity.getMainLooper(), owner);

    renderer = (ContextualVideoRenderer) owner.queueRenderer.createRenderer(view, viewParent);
    renderer.setQueueMode(true);
  }

  @Override
  public View bindView(int position, Object object) {
    Video video = (Video) object;
    // Checked by id on every bind, so a recycled row takes the state that matches the remote's
    // current video at the time it is bound.
    if (video.id.equals(owner.remoteControl.getVideoId())) {
      overlayView.setVisibility(View.VISIBLE);
      timeBar.setVisibility(View.VISIBLE);
      // Shows the progress at once rather than waiting for the first message. A 90 second video
      // gives a max time of 90000.
      updateTime(video.duration * 1000);
      // The first refresh comes one second later. The max time travels in arg1, and
      // RemoteQueueTimeHandler reschedules each second. A pending loop of an earlier bind stops.
      handler.removeMessages(0);
      handler.sendMessageDelayed(
          Message.obtain(handler, 0, video.duration * 1000, 0), 1000);

      gradient.setImageResource(R.drawable.video_gradient_overlay_flipped);
      // New LayoutParams are built on each bind so rules from the other state don't stay on a
      // recycled row. Here the title region sits at the top-left of the thumbnail.
      RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      titleLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.thumbnail_layout);
      titleLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.thumbnail_layout);
      titleRegion.setLayoutParams(titleLayoutParams);
      durationView.setVisibility(View.GONE);
      durationUnderline.setVisibility(View.GONE);
      playButton.setVisibility(View.GONE);
    } else {
      overlayView.setVisibility(View.GONE);
      timeBar.setVisibility(View.GONE);
      // Stops any refresh loop left over from when this row showed the current video.
      handler.removeMessages(0);

      gradient.setImageResource(R.drawable.video_gradient_overlay);
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.thumbnail_layout);
      layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.thumbnail_layout);
      titleRegion.setLayoutParams(layoutParams);
      durationView.setVisibility(View.VISIBLE);
      durationUnderline.setVisibility(View.VISIBLE);

      playButton.setVisibility(View.VISIBLE);
      // We have to set the tag (to the videoId) instead of the position on this button because the
      // position can be stale if the queue has changed.
      playButton.setTag(video.id);
    }

    renderer.bindVideo(video);

    // Returns the video_item container rather than the view passed to the constructor.
    return container;
  }

  /* package */ void updateTime(int maxTime) {
    // Progress is clamped to maxTime, so a current time of 95000 with a maxTime of 90000 shows
    // 90000. An ENDED player shows a full bar whatever time it reports.
    int progressTime;
    if (owner.remoteControl.getPlayerState() == RemoteControl.RemotePlayerState.ENDED) {
      progressTime = maxTime;
    } else {
      progressTime = Math.min((int) owner.remoteControl.getCurrentTime(), maxTime);
    }
    timeBar.setTime(progressTime, maxTime, 100);
  }
}
