/*
 * Builds the watch summary as head and body outlines over freshly inflated layouts plus a
 * separator, and hands both views to a VideoInfoPresenter that does all the binding. Tapping the
 * title toggles the body and flips the chevron drawable; the body starts collapsed.
 */
package com.google.android.youtube.app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.adapter.InflatedViewRenderer;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.adapter.CompositeOutline;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Video;
import com.google.androud.youtube.R;

/**
 * An adapter that shows the Watch Summary data (title, description,...)
 */
public final class WatchInfoSection extends CompositeOutline implements View.OnClickListener {

  public static WatchInfoSection create(FragmentActivity activity, Analytics analytics,
      Navigator navigator, UserAuthorizer userAuthorizer, YouTubeApi gdataClient,
      UriRequester imageClient) {
    LayoutInflater layoutInflater = activity.getLayoutInflater();
    // Inflated with a null root and without attaching, so the outline tree places the views later.
    View head = layoutInflater.inflate(R.layout.watch_info_head, null, false);
    View body = layoutInflater.inflate(R.layout.watch_info_body, null, false);
    InflatedViewRenderer headRenderer = new InflatedViewRenderer(head);
    InflatedViewRenderer bodyRenderer = new InflatedViewRenderer(body);
    return new WatchInfoSection(headRenderer, bodyRenderer, activity, analytics, navigator,
        userAuthorizer, gdataClient, imageClient);
  }

  private final InflatedViewRenderer body;
  private final TextView titleView;
  private final VideoInfoPresenter videoInfo;

  private WatchInfoSection(InflatedViewRenderer headRenderer, InflatedViewRenderer bodyRenderer,
      FragmentActivity activity, Analytics analytics, Navigator navigator,
      UserAuthorizer userAuthorizer, YouTubeApi gdataClient, UriRequester imageClient) {
    super(headRenderer, bodyRenderer, InflatedViewRenderer.inflate(
        activity.getLayoutInflater(), R.layout.watch_section_separator));
    // The presenter works on the same head and body views that the renderers show.
    videoInfo = new VideoInfoPresenter(activity, analytics, navigator, userAuthorizer,
        gdataClient, imageClient, headRenderer.getView(), bodyRenderer.getView());
    body = bodyRenderer;
    // The same title view the presenter fills with text; here it serves as the expand and collapse
    // toggle.
    titleView = (TextView) headRenderer.getView().findViewById(R.id.title);
    titleView.setOnClickListener(this);
    // The body starts collapsed, with the down chevron.
    updateChevron(false);
  }

  public void setVideo(Video video) {
    videoInfo.bindVideo(video);
  }

  public void setActionsListener(PlayerDelegate actionsListener) {
    videoInfo.setActionsListener(actionsListener);
  }

  public void setLiked(boolean like) {
    videoInfo.setLiked(like);
  }

  @Override
  public void onClick(View v) {
    if (v == titleView) {
      // Toggles from the body's current visibility.
      updateChevron(!body.isVisible());
    }
  }

  /**
   * Changing visibility through the returned renderer does not update the chevron; collapseBody
   * does.
   */
  public InflatedViewRenderer getBody() {
    return body;
  }

  @Override
  public boolean isItemEnabled(int position) {
    return false;
  }

  /**
   * Keeps chevron and body in step: open shows the up chevron and a visible body, closed the down
   * chevron and a hidden body.
   */
  private void updateChevron(boolean open) {
    int resId = open ? R.drawable.ic_chevron_up : R.drawable.ic_chevron_down;
    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    body.setVisible(open);
  }

  public void collapseBody(boolean collapse) {
    // For example, collapseBody(true) calls updateChevron(false), which hides the body.
    updateChevron(!collapse);
  }
}
