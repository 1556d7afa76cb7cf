/*
 * A term plus the countries offering it; CategoryConverter.filterByRegion keeps a category only
 * when regions contains the country asked for.
 */
package com.google.android.youtube.core.model;

import java.util.List;

/**
 * A video category, named by its term (e.g. "Music").
 */
public final class Category {

  public final String term;
  /**
   * The country codes where the category is offered.
   */
  public final List regions;

  public Category(String term, List regions) {
    this.term = term;
    this.regions = regions;
  }
}
