/*
 * Callback contract with a single no-argument hook, run when an action fires.
 */
package com.google.android.youtube.app.ui;

public abstract interface ActionListener
{
  public abstract void onAction();
}
