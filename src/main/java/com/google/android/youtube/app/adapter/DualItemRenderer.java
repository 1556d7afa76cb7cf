/*
 * Binds an UploadItem according to whether it has a video. With a video, it hides the progress
 * views, shows duration, details and badges, and passes the video to the primary renderer. Without
 * one, it does the reverse and passes the transfer to the secondary renderer. Views are looked up
 * once inside the child with id video_item, except the badges view, which is looked up on each
 * bind; the returned view is whatever the chosen renderer returns.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.youtube.app.ui.UploadItem;
import com.google.androud.youtube.R;

/**
 * A {@link ViewBinder} for an {@link UploadItem}. An item that has a video is bound by the primary
 * renderer and shows its details; any other item is bound by the secondary renderer and shows its
 * progress views instead.
 */
final class DualItemRenderer implements ViewBinder {

  final UploadRendererFactory factory;
  private final View itemView;
  private final ViewBinder primaryRenderer;
  private final ViewBinder secondaryRenderer;
  public final ProgressBar progressBar;
  private final TextView durationText;
  public final TextView sizeText;
  public final TextView progressMessage;
  private final TextView detailsText;

  @Override
  public View bindView(int position, Object item) {
    UploadItem uploadItem = (UploadItem) item;
    View view;
    // Both groups are set on every bind because the same renderer and views are reused for items
    // of either kind.
    if (uploadItem.hasVideo()) {
      // display a YouTube video
      setProgressGroupVisibility(View.GONE);
      setDetailsVisibility(View.VISIBLE);
      view = primaryRenderer.bindView(position, uploadItem.video);
    } else {
      // display a Transfer
      setProgressGroupVisibility(View.VISIBLE);
      setDetailsVisibility(View.GONE);
      view = secondaryRenderer.bindView(position, uploadItem.transfer);
    }
    return view;
  }

  DualItemRenderer(UploadRendererFactory factory, View view, ViewGroup container,
      ViewBinder primaryRenderer, ViewBinder secondaryRenderer) {
    // The container argument is not used.
    this(factory, view, primaryRenderer, secondaryRenderer);
  }

  private DualItemRenderer(UploadRendererFactory factory, View view,
      ViewBinder primaryRenderer, ViewBinder secondaryRenderer) {
    this.factory = factory;
    this.primaryRenderer = primaryRenderer;
    this.secondaryRenderer = secondaryRenderer;

    // All later lookups search inside this child, not the whole view that was passed in.
    this.itemView = view.findViewById(R.id.video_item);
    this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
    this.sizeText = (TextView) itemView.findViewById(R.id.size);
    this.progressMessage = (TextView) itemView.findViewById(R.id.progress_message);
    this.durationText = (TextView) itemView.findViewById(R.id.duration);
    this.detailsText = (TextView) itemView.findViewById(R.id.details);
  }

  private void setProgressGroupVisibility(int visibility) {
    setVisibility(progressBar, visibility);
    setVisibility(progressMessage, visibility);
    setVisibility(sizeText, visibility);
  }

  private void setDetailsVisibility(int visibility) {
    setVisibility(durationText, visibility);
    setVisibility(detailsText, visibility);
    View badgesView = itemView.findViewById(R.id.video_badges);
    setVisibility(badgesView, visibility);
  }

  /**
   * A layout may lack any of these views; a null view is skipped instead of failing.
   */
  private static void setVisibility(View view, int visibility) {
    if (view != null) {
      view.setVisibility(visibility);
    }
  }

}
