/*
 * Answers whether a long click should currently be handled.
 */
package com.google.android.youtube.app.ui;

public interface LongClickPredicate {
  boolean canLongClick();
}
