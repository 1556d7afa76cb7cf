/*
 * Callback pair for a component being shown or hidden.
 */
package com.google.android.youtube.app.honeycomb.ui;

public abstract interface VisibilityListener
{
    public abstract void onShow();
    
    public abstract void onHide();
}
