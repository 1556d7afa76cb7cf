/*
 * A text badge pinned to the top-left corner of a RelativeLayout parent, inset on both edges by
 * the live_badge_margin dimension. It starts hidden and plays the live_badge_in animation each
 * time it goes from hidden to shown.
 */
package com.google.android.youtube.app.honeycomb.player;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.androud.youtube.R;

public class LiveBadgeOverlay extends TextView
{
    private final Animation showAnimation;

    public LiveBadgeOverlay(Context context)
    {
        super(context, null, 0, R.style.LiveBadge);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.live_badge_margin);
        params.setMargins(margin, margin, 0, 0);
        setLayoutParams(params);
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.live_badge_in);
        // Starting hidden means the first show() call passes its INVISIBLE check and plays the
        // animation.
        hide();
    }

    public final void show()
    {
        // Only an INVISIBLE badge reacts, so repeated show() calls don't restart the animation,
        // and a badge set to GONE from outside stays GONE.
        if (getVisibility() == View.INVISIBLE)
        {
            setVisibility(View.VISIBLE);
            startAnimation(showAnimation);
        }
    }

    public final void hide()
    {
        // Clearing the attached animation first stops a running show animation, so it doesn't keep
        // going on an invisible badge.
        setAnimation(null);
        setVisibility(View.INVISIBLE);
    }
}
