/*
 * Guide row for the queue on a remote screen. setRemoteDevice must supply a screen before the
 * first getView, because getView reads the screen's name on every call. The row view is inflated
 * once in the constructor and styled again each time.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.app.adapter.ViewSource;
import com.google.android.youtube.app.remote.NamedScreen;
import com.google.androud.youtube.R;

final class RemoteQueueItem implements ViewSource {

  private NamedScreen screen;
  private final View view;
  private final TextView titleView;
  private final ImageView thumbnailView;
  final GuideLayer host;

  public RemoteQueueItem(GuideLayer host) {
    this.host = host;
    this.view = host.inflater.inflate(R.layout.guide_item, null);
    this.thumbnailView = (ImageView) view.findViewById(R.id.thumbnail);
    this.titleView = (TextView) view.findViewById(R.id.title);
  }

  /**
   * Text (naming the screen) and icon are set on every call, and the row is styled under the
   * fixed key "REMOTE".
   */
  @Override
  public final View getView(int position) {
    titleView.setText(host.activity.getString(R.string.screen_queue, screen.getName()));
    thumbnailView.setImageResource(R.drawable.ic_guide_play);
    GuideLayer.styleGuideItem(host, view, titleView, "REMOTE");
    return view;
  }

  @Override
  public final boolean isReady() {
    return true;
  }

  /**
   * Only stores the screen; the row text changes on the next getView call.
   */
  public final void setRemoteDevice(NamedScreen screen) {
    this.screen = screen;
  }
}
