/*
 * Immutable page of feed entries with its counts and neighbour links; Builder only ever produces
 * the empty page.
 */
package com.google.android.youtube.core.model;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

/**
 * One page of a feed. A null nextUri means there is no later page.
 */
public final class Page {

  public final int totalResults;
  /**
   * The page size asked for; 0 for an empty page.
   */
  public final int elementsPerPage;
  public final int startIndex;
  public final Uri previousUri;
  public final Uri nextUri;
  /**
   * A raw list whose element types depend on the converter that built the page, e.g. Category
   * items for the categories feed.
   */
  public final List entries;

  public Page(int totalResults, int elementsPerPage, int startIndex, Uri previousUri, Uri nextUri,
      List entries) {
    this.totalResults = totalResults;
    this.elementsPerPage = elementsPerPage;
    this.startIndex = startIndex;
    this.previousUri = previousUri;
    this.nextUri = nextUri;
    this.entries = entries;
  }

  /**
   * Builds an empty page: no entries, no links, all counts 0.
   */
  public static final class Builder {

    public Page build() {
      // Collections.EMPTY_LIST is the shared immutable list, so adding to an empty page's entries
      // throws UnsupportedOperationException.
      return new Page(0, 0, 0, null, null, Collections.EMPTY_LIST);
    }
  }
}
