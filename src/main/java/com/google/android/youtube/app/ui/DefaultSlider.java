/*
 * Lays out two FrameLayout slots along one axis and moves the boundary between them. The boundary
 * moves either by animation, where DefaultSliderDynamics calls slideBy() each frame and
 * endSliding() at the end, or by touch through handleTouch(). All geometry comes from layerSize,
 * the expanded state and the offset. The first layer's extent is computed from these, and measure,
 * layout and touch hit-testing all read it. updateLayerStates() drives each slot's SliderLayer
 * through started, resumed, paused and stopped callbacks whenever a slide begins or the slider
 * settles. The collapse strategies decide whether each layer moves, stays or changes size as the
 * extent changes.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.androud.youtube.R;

/**
 * Shows two layers side by side and slides between "FIRST expanded" and "SECOND expanded", by
 * call or by dragging the SECOND layer's edge.
 * <p>
 * Geometry, along the orientation's axis: the layer size is the first layer's expanded size.
 * When settled, the offset equals {@code getLayerSize() * getDirection()}, where the direction is
 * 1 with SECOND expanded and -1 with FIRST expanded: the way the layers move when the slide
 * starts. A slide changes the offset towards 0, which it reaches in the other state; moved layers
 * are therefore {@code getLayerSize() * getDirection() - getOffset()} pixels away from where the
 * settled layout put them.
 */
public class DefaultSlider extends ViewGroup implements Slider {

  /**
   * Lifecycle levels of a slot, ordered so that moveLayer() can step up or down one level at a
   * time.
   */
  private static final int STOPPED = 0;
  private static final int PAUSED = 1;
  private static final int RESUMED = 2;

  protected final Activity activity;
  private final FrameLayout[] layerViews = new FrameLayout[2];
  private final SliderLayer[] layers = new SliderLayer[2];
  /**
   * The level each slot's layer was last brought to. Both start at STOPPED (0).
   */
  private final int[] layerStates = new int[2];
  /**
   * Defaults: the first layer stays in place, and the second is pushed along by the first layer's
   * edge.
   */
  private final Slider.CollapseStrategy[] strategies =
      {Slider.CollapseStrategy.COVER, Slider.CollapseStrategy.DISPLACE};
  private final DefaultSliderDynamics dynamics;
  private final int peekSize;
  private final int maxLayerSize;
  private final int edgeSize;
  private final int touchSlop;

  private Slider.Orientation orientation = Slider.Orientation.HORIZONTAL;
  private Slider.Order expanded = Slider.Order.SECOND;
  /**
   * Stays 0 until the first measure. Animated expansion and grabbing the edge both need it to be
   * above 0.
   */
  private int layerSize;
  private int offset;
  /**
   * True from the first step of a slide until settle(). Both layers are kept PAUSED meanwhile.
   */
  private boolean sliding;
  private boolean displaceOnCollapse;

  private VelocityTracker velocityTracker;
  private boolean grabbed;
  private boolean dragging;
  private float downPosition;
  private float downCrossPosition;
  /**
   * Extent minus finger position at the start of a drag, so the edge keeps its distance from the
   * finger.
   */
  private int dragAnchor;

  public DefaultSlider(Activity activity) {
    super(activity);
    this.activity = activity;
    // An id lets the view system save and restore this view's state.
    setId(R.id.slider);
    Resources resources = activity.getResources();
    peekSize = resources.getDimensionPixelSize(R.dimen.slider_peek_size);
    maxLayerSize = resources.getDimensionPixelSize(R.dimen.slider_max_layer_size);
    edgeSize = resources.getDimensionPixelSize(R.dimen.slider_edge_size);
    touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    dynamics = new DefaultSliderDynamics(this);
    for (int i = 0; i < 2; i++) {
      layerViews[i] = new FrameLayout(activity);
      addView(layerViews[i]);
    }
    // Needed for getChildDrawingOrder() to be consulted.
    setChildrenDrawingOrderEnabled(true);
    // Applies the initial settled state, SECOND expanded: the first slot is hidden and STOPPED,
    // and the second is RESUMED.
    updateLayerStates();
  }

  @Override
  public void setLayer(Slider.Order layerOrder, SliderLayer sliderLayer) {
    int i = layerOrder.ordinal();
    SliderLayer old = layers[i];
    if (old == sliderLayer) {
      return;
    }
    if (old != null) {
      // The outgoing layer is stepped down to STOPPED through each level before its view is
      // detached.
      moveLayer(old, layerStates[i], STOPPED);
      layerViews[i].removeView(old.getView());
    }
    layers[i] = sliderLayer;
    if (sliderLayer != null) {
      layerViews[i].addView(sliderLayer.getView(), new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
      // The new layer is always started, then moved from PAUSED to the slot's current level. In a
      // STOPPED slot that means onLayerStarted and then onLayerStopped.
      sliderLayer.onLayerStarted();
      moveLayer(sliderLayer, PAUSED, layerStates[i]);
    }
  }

  @Override
  public SliderLayer getLayer(Slider.Order order) {
    return layers[order.ordinal()];
  }

  @Override
  public View getLayerView(Slider.Order order) {
    return layerViews[order.ordinal()];
  }

  @Override
  public void setOrientation(Slider.Orientation orientation) {
    this.orientation = orientation;
    requestLayout();
  }

  @Override
  public Slider.Orientation getOrientation() {
    return orientation;
  }

  @Override
  public void setCollapseStrategy(Slider.Order order, Slider.CollapseStrategy strategy) {
    // Displacement is turned off under the old strategies, before a layer may start to resize.
    setDisplaceOnCollapse(false);
    strategies[order.ordinal()] = strategy;
    requestLayout();
    invalidate();
  }

  @Override
  public Slider.CollapseStrategy getCollapseStrategy(Slider.Order order) {
    return strategies[order.ordinal()];
  }

  @Override
  public void expand(Slider.Order order, boolean animate) {
    // With no measured size, or with no animation, the slider settles at once. When it is already
    // settled and asked for the state it is in, nothing happens.
    if (animate && layerSize > 0) {
      if (sliding || order != expanded) {
        beginSliding();
        // Mid-slide, asking for the start state aims back at its settled offset. Any other request
        // aims at 0, the other state.
        dynamics.slide(offset, order == expanded ? layerSize * getDirection() : 0, 0);
      }
    } else {
      dynamics.stop();
      settle(order);
    }
  }

  @Override
  public boolean isExpanded(Slider.Order order) {
    return expanded == order;
  }

  /**
   * @return the first layer's size when expanded
   */
  protected int getLayerSize() {
    return layerSize;
  }

  /**
   * @return 1 while SECOND is expanded, -1 while FIRST is
   */
  protected int getDirection() {
    return expanded == Slider.Order.FIRST ? -1 : 1;
  }

  protected int getOffset() {
    return offset;
  }

  protected void setOffset(int offset) {
    this.offset = offset;
  }

  /**
   * Called as a slide begins, while the layers are still where the last layout put them.
   */
  protected void startSliding() {
    setDisplaceOnCollapse(true);
  }

  /**
   * Whether a slide moves the DISPLACE layers in place instead of laying them out again at each
   * step; only possible while no layer resizes.
   */
  protected void setDisplaceOnCollapse(boolean displaceOnCollapse) {
    // RESIZE changes a layer's length at every step, which needs a new measure. Displacement is
    // therefore refused whenever either slot resizes.
    this.displaceOnCollapse = displaceOnCollapse
        && strategies[0] != Slider.CollapseStrategy.RESIZE
        && strategies[1] != Slider.CollapseStrategy.RESIZE;
  }

  /**
   * Collapses the first layer by the given pixels (a negative value expands it).
   */
  protected void slideBy(int collapsePixels) {
    // The extent subtracts the offset, so it shrinks by exactly collapsePixels.
    setOffset(getOffset() + collapsePixels);
    if (displaceOnCollapse) {
      for (Slider.Order order : Slider.Order.values()) {
        if (getCollapseStrategy(order) == Slider.CollapseStrategy.DISPLACE) {
          if (orientation == Slider.Orientation.VERTICAL) {
            // Displaced views move with the edge: a 10-pixel collapse moves them 10 pixels towards
            // the axis start. Layout positions are not recomputed here; the layout that settle()
            // requests puts them back.
            getLayerView(order).offsetTopAndBottom(-collapsePixels);
          } else {
            getLayerView(order).offsetLeftAndRight(-collapsePixels);
          }
        }
      }
      invalidate();
    } else {
      // Without displacement, every step goes through measure and layout, which read the new
      // extent.
      requestLayout();
    }
  }

  /**
   * Ends a slide in the state its offset reached: the other state at 0, otherwise the start one.
   */
  void endSliding() {
    settle(offset == 0 ? other(expanded) : expanded);
  }

  private void beginSliding() {
    // Only the first call of a slide runs startSliding() and pauses both layers. Later calls
    // change nothing, such as a grab that catches a running animation.
    if (!sliding) {
      sliding = true;
      startSliding();
      updateLayerStates();
    }
  }

  private void settle(Slider.Order order) {
    sliding = false;
    dragging = false;
    expanded = order;
    // This offset makes the extent the layer size with FIRST expanded, and 0 with SECOND expanded.
    setOffset(layerSize * getDirection());
    setDisplaceOnCollapse(false);
    // The layout also puts views moved by offsetLeftAndRight or offsetTopAndBottom back in their
    // computed places.
    requestLayout();
    updateLayerStates();
  }

  private static Slider.Order other(Slider.Order order) {
    return order == Slider.Order.FIRST ? Slider.Order.SECOND : Slider.Order.FIRST;
  }

  /**
   * @return how far the first layer reaches into the slider, from 0 to the layer size
   */
  private int getFirstLayerExtent() {
    // Example with layer size 400: SECOND expanded and settled gives 0 + 400 - 400 = 0. Sliding
    // from there at offset 100 gives 300. FIRST expanded and settled gives 400 - 400 + 400 = 400.
    return (expanded == Slider.Order.FIRST ? layerSize : 0) + layerSize * getDirection() - offset;
  }

  private void updateLayerStates() {
    for (Slider.Order order : Slider.Order.values()) {
      int state;
      if (sliding) {
        state = PAUSED;
      } else if (order == expanded) {
        state = RESUMED;
      } else {
        // A collapsed first layer is hidden and stopped. A collapsed second layer stays visible
        // and paused, because the layer size leaves at least the peek size of the slider beyond
        // the first layer.
        state = order == Slider.Order.FIRST ? STOPPED : PAUSED;
      }
      int i = order.ordinal();
      layerViews[i].setVisibility(state == STOPPED ? View.INVISIBLE : View.VISIBLE);
      if (layers[i] != null) {
        moveLayer(layers[i], layerStates[i], state);
      }
      layerStates[i] = state;
    }
  }

  private static void moveLayer(SliderLayer layer, int from, int to) {
    // Stepping up, STOPPED to PAUSED starts the layer and PAUSED to RESUMED resumes it. Stepping
    // down, RESUMED pauses it and PAUSED stops it. Example: STOPPED to RESUMED calls
    // onLayerStarted and then onLayerResumed.
    for (; from < to; from++) {
      if (from == STOPPED) {
        layer.onLayerStarted();
      } else {
        layer.onLayerResumed();
      }
    }
    for (; from > to; from--) {
      if (from == RESUMED) {
        layer.onLayerPaused();
      } else {
        layer.onLayerStopped();
      }
    }
  }

  /**
   * @return where the layer starts along the axis, given the first layer's extent
   */
  private int getLayerStart(Slider.Order order, int extent) {
    Slider.CollapseStrategy strategy = getCollapseStrategy(order);
    if (order == Slider.Order.FIRST) {
      // A displaced first layer keeps its full size and slides partly off the axis start: with
      // extent 100 of 400 it starts at -300. COVER and RESIZE keep it at 0.
      return strategy == Slider.CollapseStrategy.DISPLACE ? extent - layerSize : 0;
    }
    // A second layer under COVER fills the slider from 0 and lies under the first. Otherwise it
    // begins at the first layer's edge.
    return strategy == Slider.CollapseStrategy.COVER ? 0 : extent;
  }

  private int getLayerLength(Slider.Order order, int extent, int total) {
    boolean resize = getCollapseStrategy(order) == Slider.CollapseStrategy.RESIZE;
    if (order == Slider.Order.FIRST) {
      // Only RESIZE ties a length to the extent. A displaced second layer keeps the whole slider
      // length and runs past the far edge by the extent.
      return resize ? extent : layerSize;
    }
    return resize ? total - extent : total;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(width, height);
    boolean vertical = orientation == Slider.Orientation.VERTICAL;
    int total = vertical ? height : width;
    // Example with peek 100 and max 600: a 1000-pixel axis gives 600 and a 500-pixel one gives
    // 400. An axis under 100 pixels gives 0, which turns off dragging and animation.
    int size = Math.max(0, Math.min(total - peekSize, maxLayerSize));
    if (size != layerSize) {
      // A new size ends any slide: the layers settle in the state it started from.
      layerSize = size;
      dynamics.stop();
      if (sliding) {
        settle(expanded);
      } else {
        // Settled layers simply take the settled offset for the new size.
        setOffset(layerSize * getDirection());
      }
    }
    int extent = getFirstLayerExtent();
    // Children get exact sizes: the full cross size, and along the axis the length from their
    // collapse strategy, never below 0.
    int crossSpec = MeasureSpec.makeMeasureSpec(vertical ? width : height, MeasureSpec.EXACTLY);
    for (Slider.Order order : Slider.Order.values()) {
      int axisSpec = MeasureSpec.makeMeasureSpec(
          Math.max(0, getLayerLength(order, extent, total)), MeasureSpec.EXACTLY);
      getLayerView(order).measure(vertical ? crossSpec : axisSpec, vertical ? axisSpec : crossSpec);
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int extent = getFirstLayerExtent();
    for (Slider.Order order : Slider.Order.values()) {
      View view = getLayerView(order);
      int start = getLayerStart(order, extent);
      if (orientation == Slider.Orientation.VERTICAL) {
        // Only the start is computed here; the length along the axis comes from the measured size.
        view.layout(0, start, right - left, start + view.getMeasuredHeight());
      } else {
        view.layout(start, 0, start + view.getMeasuredWidth(), bottom - top);
      }
    }
  }

  /**
   * A SECOND layer that stays in place while collapsing is drawn (and touched) below the first.
   */
  @Override
  protected int getChildDrawingOrder(int childCount, int i) {
    return getCollapseStrategy(Slider.Order.SECOND) == Slider.CollapseStrategy.COVER
        ? childCount - 1 - i : i;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Every event of the gesture reaches the tracker here, including events that go to children
    // before the slider intercepts. The tracker is cleared at each new gesture.
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      if (velocityTracker == null) {
        velocityTracker = VelocityTracker.obtain();
      }
      velocityTracker.clear();
    }
    if (velocityTracker != null) {
      velocityTracker.addMovement(ev);
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return handleTouch(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Returning true for a grabbed DOWN keeps the rest of the gesture coming here when no child
    // took it.
    return handleTouch(ev) || grabbed;
  }

  /**
   * Tracks a drag of the second layer's edge (or, with the first layer expanded, of anything on
   * the second layer).
   *
   * @return whether the slider is dragging
   */
  private boolean handleTouch(MotionEvent ev) {
    boolean vertical = orientation == Slider.Orientation.VERTICAL;
    float position = vertical ? ev.getY() : ev.getX();
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        int extent = getFirstLayerExtent();
        downPosition = position;
        downCrossPosition = vertical ? ev.getX() : ev.getY();
        // A grab needs a measured layer and a DOWN within edgeSize of the edge. With FIRST
        // expanded, a DOWN anywhere at or past the edge also grabs.
        grabbed = layerSize > 0 && (Math.abs(position - extent) <= edgeSize
            || (expanded == Slider.Order.FIRST && position >= extent));
        dragging = false;
        // Grabbing during an animation stops it and starts dragging at once, without waiting for
        // the touch slop.
        if (grabbed && dynamics.isAnimating()) {
          dynamics.stop();
          startDrag(position);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (grabbed && !dragging) {
          float distance = Math.abs(position - downPosition);
          float crossDistance = Math.abs((vertical ? ev.getX() : ev.getY()) - downCrossPosition);
          // A drag starts only past the touch slop, and only when the finger moves more along the
          // axis than across it. Cross-axis scrolls therefore stay with the children.
          if (distance > touchSlop && distance > crossDistance) {
            startDrag(position);
          }
        }
        if (dragging) {
          int extentNow = getFirstLayerExtent();
          // The extent follows the finger at the anchored distance, clamped to the range from 0 to
          // the layer size. Example: with extent 0, a DOWN at 10 gives anchor -10. A finger at 110
          // then makes the target 100, and slideBy(0 - 100) grows the extent to 100.
          int target = Math.max(0, Math.min(layerSize, Math.round(position) + dragAnchor));
          slideBy(extentNow - target);
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        grabbed = false;
        if (dragging) {
          dragging = false;
          float velocity = 0;
          if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Pixels per second. The tracker exists because every gesture starts with a DOWN. A
            // CANCEL releases with zero velocity, which leaves the choice to the halfway rule.
            velocityTracker.computeCurrentVelocity(1000);
            velocity = vertical ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
          }
          // Finger velocity along the axis grows the extent, so its negation is the collapse
          // velocity in offset units.
          release(-velocity);
          return true;
        }
        break;
      default:
        break;
    }
    return dragging;
  }

  private void startDrag(float position) {
    dragging = true;
    dragAnchor = getFirstLayerExtent() - Math.round(position);
    // Stops parents, such as scrolling lists, from taking the gesture while the edge is dragged.
    getParent().requestDisallowInterceptTouchEvent(true);
    beginSliding();
  }

  private void release(float collapseVelocity) {
    // The settled offset of the start state. A target of 0 completes the slide into the other
    // state.
    int back = layerSize * getDirection();
    int target;
    DefaultSliderDynamics.Fling fling = dynamics.getFling(collapseVelocity, getDirection());
    switch (FlingOrdinalMap.map[fling.ordinal()]) {
      case 1:
        target = back;
        break;
      case 2:
        target = 0;
        break;
      default:
        // Too slow to tell: the slide goes on when past half way.
        target = Math.abs(offset) * 2 < layerSize ? 0 : back;
        break;
    }
    dynamics.slide(offset, target, collapseVelocity);
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    // Only the expanded state is kept; a slide in progress is not.
    return new DefaultSliderSavedState(super.onSaveInstanceState(), expanded);
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    if (!(state instanceof DefaultSliderSavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }
    DefaultSliderSavedState saved = (DefaultSliderSavedState) state;
    super.onRestoreInstanceState(saved.getSuperState());
    // Settles directly in the saved state, without animation.
    expand(saved.expanded, false);
  }
}
