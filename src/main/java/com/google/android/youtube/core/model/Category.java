package com.google.android.youtube.core.model;

/**
 * A video category, named by its term (e.g. "Music").
 */
public final class Category {

  public final String term;

  public Category(String term) {
    this.term = term;
  }
}
