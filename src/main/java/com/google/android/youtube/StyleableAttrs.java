/*
 * Holds static attribute-id arrays for obtainStyledAttributes; the private constructor means the
 * class is never instantiated.
 */
package com.google.android.youtube;

/**
 * Attribute sets read from the app's styles with obtainStyledAttributes.
 */
public final class StyleableAttrs {

  /**
   * The action bar style's height (index 0).
   */
  public static final int[] SupportActionBar = { android.R.attr.height };

  private StyleableAttrs() {
  }
}
