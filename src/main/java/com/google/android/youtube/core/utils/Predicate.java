/*
 * One test, apply, which returns true for the items to keep.
 */
package com.google.android.youtube.core.utils;

/**
 * Decides whether an item is accepted.
 */
public interface Predicate {

  boolean apply(Object item);
}
