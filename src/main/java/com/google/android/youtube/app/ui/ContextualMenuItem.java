/*
 * Holds the data for one menu row: primary and secondary text plus an optional icon resource, read
 * by the adapter when binding.
 */
package com.google.android.youtube.app.ui;

final class ContextualMenuItem {
  final ContextualMenuAdapter adapter;
  public final String primaryText;
  public final String secondaryText;
  public final Integer iconResId;

  public ContextualMenuItem(ContextualMenuAdapter adapter,
      String primaryText, String secondaryText, Integer iconResId) {
    this.adapter = adapter;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.iconResId = iconResId;
  }
}
