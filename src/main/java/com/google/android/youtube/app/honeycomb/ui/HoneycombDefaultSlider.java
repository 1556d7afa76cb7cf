/*
 * A DefaultSlider that, during a slide, can move layers by translation instead of requesting a new
 * layout at each step. startSliding turns displacement on. slideBy adds to the offset and then
 * either translates every layer with the DISPLACE collapse strategy or requests a layout. onLayout
 * clears all translations and turns displacement off before the real layout runs. Displacement is
 * only switched when neither layer uses the RESIZE strategy, and setting a layer also refreshes
 * the activity's options menu.
 */
package com.google.android.youtube.app.honeycomb.ui;

import android.app.Activity;

import com.google.android.youtube.app.ui.DefaultSlider;
import com.google.android.youtube.app.ui.Slider;
import com.google.android.youtube.app.ui.SliderLayer;

public class HoneycombDefaultSlider extends DefaultSlider
{
    /**
     * Changed only through setDisplaceOnCollapse; while false, each slide step goes through
     * requestLayout.
     */
    private boolean displaceOnCollapse = false;

    public HoneycombDefaultSlider(Activity activity)
    {
        super(activity);
    }

    @Override
    public void setLayer(Slider.Order layerOrder, SliderLayer sliderLayer)
    {
        super.setLayer(layerOrder, sliderLayer);
        // Rebuilds the options menu so it matches the new layer.
        activity.invalidateOptionsMenu();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // Translations left from the last slide are cleared, so the layout pass positions the
        // layers from scratch.
        if (getOrientation() == Slider.Orientation.VERTICAL)
        {
            getLayerView(Slider.Order.FIRST).setTranslationY(0.0F);
            getLayerView(Slider.Order.SECOND).setTranslationY(0.0F);
        }
        else
        {
            getLayerView(Slider.Order.FIRST).setTranslationX(0.0F);
            getLayerView(Slider.Order.SECOND).setTranslationX(0.0F);
        }
        // Displacement ends with each layout; the next startSliding turns it on again.
        setDisplaceOnCollapse(false);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected final void startSliding()
    {
        setDisplaceOnCollapse(true);
    }

    @Override
    protected final void setDisplaceOnCollapse(boolean displaceOnCollapse)
    {
        // If either layer uses RESIZE, the flag keeps its old value, so those layers change size
        // through layout rather than being translated.
        if ((getCollapseStrategy(Slider.Order.FIRST) != Slider.CollapseStrategy.RESIZE)
            && (getCollapseStrategy(Slider.Order.SECOND) != Slider.CollapseStrategy.RESIZE))
        {
            this.displaceOnCollapse = displaceOnCollapse;
        }
    }

    @Override
    protected final void slideBy(int collapsePixels)
    {
        setOffset(getOffset() + collapsePixels);
        if (displaceOnCollapse)
        {
            for (Slider.Order order: Slider.Order.values())
            {
                if (getCollapseStrategy(order) == Slider.CollapseStrategy.DISPLACE)
                {
                    // The distance still to travel. For example, layer size 300, direction 1 and
                    // offset 100 give a translation of 200, which falls to 0 once the offset
                    // reaches 300.
                    int delta = getLayerSize() * getDirection() - getOffset();
                    if (getOrientation() == Slider.Orientation.VERTICAL)
                    {
                        getLayerView(order).setTranslationY(delta);
                    }
                    else
                    {
                        getLayerView(order).setTranslationX(delta);
                    }
                }
            }
        }
        else
        {
            // Without displacement, each step relies on a layout pass to place the layers at the
            // new offset.
            requestLayout();
        }
    }
}
