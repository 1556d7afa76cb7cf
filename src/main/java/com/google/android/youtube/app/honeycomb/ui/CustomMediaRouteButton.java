/*
 * A media route button that draws its own icon drawable, read from the CustomMediaRouteButton
 * styleable and centred in the padded area, instead of the platform's drawing. The overrides keep
 * that icon tied to the view like a built-in drawable. Its state follows the view's drawable state
 * and its visibility follows the view's visibility. It is registered through its callback and
 * verifyDrawable, so its invalidations reach the view, and it can jump to its end state. Clicks go
 * straight to the view's click listener.
 */
package com.google.android.youtube.app.honeycomb.ui;

import android.app.MediaRouteButton;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.androud.youtube.R;

public class CustomMediaRouteButton extends MediaRouteButton
{
    private Drawable icon;
    
    public CustomMediaRouteButton(Context context, AttributeSet set, int defStyle)
    {
        super(context, set, defStyle);
        // The icon comes from index 0 of the CustomMediaRouteButton attributes, by default from the
        // DefaultMediaRouteButton style. When the attribute is absent, nothing is drawn.
        Drawable icon = context.obtainStyledAttributes(set, R.styleable.CustomMediaRouteButton, 
            defStyle, R.style.DefaultMediaRouteButton).getDrawable(0);
        if (this.icon != null)
        {
            this.icon.setCallback(null);
            unscheduleDrawable(this.icon);
        }
        this.icon = icon;
        if (icon != null)
        {
            // With this view as the callback and verifyDrawable accepting the icon, the icon's
            // invalidate and animation requests are honoured.
            icon.setCallback(this);
            icon.setState(getDrawableState());
            icon.setVisible(getVisibility() == View.VISIBLE, false);
        }
        refreshDrawableState();
    }
    
    public CustomMediaRouteButton(Context context, AttributeSet set)
    {
        this(context, set, 0);
    }
    
    public CustomMediaRouteButton(Context context)
    {
        this(context, null);
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        // super.onDraw is not called, so this icon is all the view draws.
        if (icon != null)
        {
            // Centres the icon in the space inside the padding. For example, width 100, padding 10
            // on both sides and an icon 24 wide give left = 10 + (80 - 24) / 2 = 38. An icon
            // larger than that space gets a negative offset and overhangs both sides evenly.
            int left = getPaddingLeft();
            int right = getWidth() - getPaddingRight();
            int top = getPaddingTop();
            int bottom = getHeight() - getPaddingBottom();
            int width = icon.getIntrinsicWidth();
            int height = icon.getIntrinsicHeight();
            left += (right - left - width) / 2;
            top += (bottom - top - height) / 2;
            icon.setBounds(left, top, left + width, top + height);
            icon.draw(canvas);
        }
    }
    
    @Override
    protected void drawableStateChanged()
    {
        super.drawableStateChanged();
        if (icon != null)
        {
            // States such as pressed or focused are copied to the icon, then the redraw picks up
            // its changed look.
            int[] myDrawableState = getDrawableState();
            icon.setState(myDrawableState);
            invalidate();
        }
    }
    
    @Override
    protected boolean verifyDrawable(Drawable who)
    {
        // Needed because the icon's callback is this view; otherwise its invalidations would be
        // ignored.
        return super.verifyDrawable(who) || who == icon;
    }
    
    @Override
    public void jumpDrawablesToCurrentState()
    {
        super.jumpDrawablesToCurrentState();
        // Lets the icon skip any state transition animation, as the view's own drawables do.
        if (icon != null) icon.jumpToCurrentState();
    }
    
    /**
     * A click opens the app's route picker, which the button's click listener shows, in place of
     * the platform's route dialog.
     */
    @Override
    public boolean performClick()
    {
        return callOnClick();
    }

    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
        // Keeps the icon's visible flag in step with the view, so the icon can stop animating
        // while the view is not VISIBLE.
        if (icon != null) icon.setVisible(getVisibility() == View.VISIBLE, false);
    }
}
