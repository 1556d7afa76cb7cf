/*
 * Exercises the two-layer slider: the first layer (a guide) slides out from under the second
 * (content). Each layer is a `RecordingLayer` that logs lifecycle calls, and `take` drains that
 * log so every assertion sees only the calls since the last check. Layout and animations run on
 * the main looper, so each step idles it before reading positions. Opening is checked both by
 * direct `expand` calls and by a touch drag from the left edge that ends in a fling.
 */
package com.google.android.youtube.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.youtube.app.honeycomb.ui.HoneycombDefaultSlider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each test starts with the content layer resumed and in front, and the guide started and then
 * stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class SliderTest {

  /** A layer that records the slider's lifecycle calls. */
  static final class RecordingLayer implements SliderLayer {
    final View view;
    final List<String> calls = new ArrayList<String>();

    RecordingLayer(Activity activity) {
      view = new View(activity);
    }

    @Override public View getView() { return view; }
    @Override public void onLayerStarted() { calls.add("started"); }
    @Override public void onLayerResumed() { calls.add("resumed"); }
    @Override public void onLayerPaused() { calls.add("paused"); }
    @Override public void onLayerStopped() { calls.add("stopped"); }

    /**
     * Returns the calls so far and clears them, so each assertion covers just one step.
     */
    List<String> take() {
      List<String> taken = new ArrayList<String>(calls);
      calls.clear();
      return taken;
    }
  }

  HoneycombDefaultSlider slider;
  RecordingLayer guide;
  RecordingLayer content;
  View contentView;

  @Before
  public void setUp() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    slider = new HoneycombDefaultSlider(activity);
    guide = new RecordingLayer(activity);
    content = new RecordingLayer(activity);
    slider.setLayer(Slider.Order.FIRST, guide);
    slider.setLayer(Slider.Order.SECOND, content);
    activity.setContentView(slider);
    // Runs the posted layout pass and lifecycle callbacks, without which the view positions below
    // would still be unset.
    shadowOf(Looper.getMainLooper()).idle();
    contentView = slider.getLayerView(Slider.Order.SECOND);
    assertEquals(Arrays.asList("started", "stopped"), guide.take());
    assertEquals(Arrays.asList("started", "resumed"), content.take());
    // With the guide closed, the content view sits at the left edge, and later steps measure its
    // shift against that.
    assertEquals(0, contentView.getLeft());
    assertTrue(slider.getLayerSize() > 0);
  }

  @Test
  public void expandsAndCollapsesFirstLayer() {
    slider.expand(Slider.Order.FIRST, false);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(slider.isExpanded(Slider.Order.FIRST));
    assertEquals(Arrays.asList("started", "resumed"), guide.take());
    assertEquals(Arrays.asList("paused"), content.take());
    // Open means the content's left edge has moved right by exactly the layer size.
    assertEquals(slider.getLayerSize(), contentView.getLeft());

    slider.expand(Slider.Order.SECOND, false);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(slider.isExpanded(Slider.Order.FIRST));
    // Collapsing pauses and then stops the guide, returning it to its starting state.
    assertEquals(Arrays.asList("paused", "stopped"), guide.take());
    assertEquals(Arrays.asList("resumed"), content.take());
    assertEquals(0, contentView.getLeft());
  }

  @Test
  public void flingOfSecondLayerEdgeOpensFirstLayer() {
    long down = SystemClock.uptimeMillis();
    touch(down, down, MotionEvent.ACTION_DOWN, 5);
    touch(down, down + 10, MotionEvent.ACTION_MOVE, 30);
    touch(down, down + 20, MotionEvent.ACTION_MOVE, 60);
    // The drag starts past the touch slop (at 30) and moves the second layer with the finger, by
    // translation only.
    assertEquals(30f, contentView.getTranslationX(), 0.5f);
    // Dragging only starts the guide, and it is resumed later once the fling has settled open.
    assertEquals(Arrays.asList("started"), guide.take());
    assertEquals(Arrays.asList("paused"), content.take());

    touch(down, down + 30, MotionEvent.ACTION_UP, 90);
    // Advances the looper clock by a second so the fling animation can run to its end.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(slider.isExpanded(Slider.Order.FIRST));
    assertEquals(Arrays.asList("resumed"), guide.take());
    // Left plus translation gives the final position whether the slider ended by relaying out or
    // by translating.
    assertEquals(slider.getLayerSize(), contentView.getLeft() + (int) contentView.getTranslationX());
  }

  private void touch(long downTime, long time, int action, float x) {
    // Only x changes between events; y is fixed at 100, and metaState 0 means no modifier keys.
    MotionEvent event = MotionEvent.obtain(downTime, time, action, x, 100, 0);
    slider.dispatchTouchEvent(event);
    event.recycle();
  }
}
