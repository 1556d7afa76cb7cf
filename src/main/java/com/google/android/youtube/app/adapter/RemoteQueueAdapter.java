package com.google.android.youtube.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.app.ui.ContextualMenu;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.utils.Preconditions;

/**
 * Renderer factory that shows Video items of the remote queue using
 * a ContextualVideoRenderer
 */
public final class RemoteQueueAdapter extends BaseRendererFactory {

  /* package */ final Activity activity;
  /* package */ final RemoteControl remoteControl;
  /* package */ final ContextualMenuRenderer queueRenderer;
  /* package */ final Analytics analytics;

  /**
   * Creates a new {@link RemoteQueueAdapter} that holds an instance of a
   * {@link ContextualVideoRenderer} and is modified to handle the currently
   * playing video of the remote player.
   *
   * @param activity the {@link Activity}
   * @param remoteControl the {@link RemoteControl}
   * @param contextMenu the {@link ContextualMenu}
   * @param analytics the {@link Analytics}
   */
  public RemoteQueueAdapter(Activity activity, RemoteControl remoteControl,
      ContextualMenu contextMenu, Analytics analytics) {
    // The activity, remote control and analytics are checked here. The context menu goes unchecked
    // into the shared renderer.
    this.activity = Preconditions.checkNotNull(activity, "activity can not be null");
    this.remoteControl =
        Preconditions.checkNotNull(remoteControl, "remoteControl can not be null");
    // One renderer instance is shared by every holder this factory creates.
    this.queueRenderer = new ContextualMenuRenderer(contextMenu);
    this.analytics = Preconditions.checkNotNull(analytics, "analytics can not be null");;
  }

  @Override
  public ViewBinder createRenderer(View view, ViewGroup container) {
    // Each holder adds an overlay, a play button and a time bar to the view. Call this once per
    // inflated view, never per bind.
    return new RemoteQueueVideoHolder(this, view, container);
  }
}
