/*
 * Base for content layers: it inflates a content_layer view holding a touch-intercepting view and
 * tracks the layer lifecycle in two flags. Each lifecycle callback calls the superclass first,
 * updates its flag and then refreshes the interceptor. The interceptor, which carries the listener
 * from setInterceptClickListener, is shown over the content only while the layer is started but
 * paused.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.LayoutInflater;
import android.view.View;

import com.google.androud.youtube.R;

public class ContentLayer extends Layer
{
  /**
   * Starts resumed and not stopped, so the interceptor stays hidden until the first pause.
   */
  private boolean resumed = true;
  private boolean stopped = false;
  /**
   * Field initializers run after super(activity) returns, so they can read the activity field
   * inherited from Layer.
   */
  private final View contentView = LayoutInflater.from(this.activity).inflate(R.layout.content_layer, null);
  private final View touchInterceptView = this.contentView.findViewById(R.id.touch_intercepting_view);

  public ContentLayer(YouTubeActivity activity)
  {
    super(activity);
  }

  @Override
  public final View getView()
  {
    return this.contentView;
  }

  @Override
  public void onLayerResumed()
  {
    super.onLayerResumed();
    this.resumed = true;
    updateVisibility();
  }

  @Override
  public void onLayerPaused()
  {
    super.onLayerPaused();
    this.resumed = false;
    updateVisibility();
  }

  @Override
  public void onLayerStopped()
  {
    super.onLayerStopped();
    this.stopped = true;
    updateVisibility();
  }

  @Override
  public void onLayerStarted()
  {
    super.onLayerStarted();
    this.stopped = false;
    updateVisibility();
  }

  // The touch interceptor only covers the content while the layer is neither resumed nor stopped.
  private void updateVisibility()
  {
    if ((this.resumed) || (this.stopped))
    {
      // bringToFront keeps the shown interceptor above its siblings so it catches taps.
      this.touchInterceptView.setVisibility(View.GONE);
    }
    else
    {
      // Example: after onLayerPaused with the layer still started, resumed is false and stopped is
      // false, so this branch shows the view.
      this.touchInterceptView.setVisibility(View.VISIBLE);
      this.touchInterceptView.bringToFront();
    }
  }

  public final void setInterceptClickListener(View.OnClickListener listener)
  {
    this.touchInterceptView.setOnClickListener(listener);
  }
}
