/*
 * Holds one shared ViewRenderer per section style, built once when the class loads and read by the
 * sections' setup code.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.adapter.ViewRenderer;

/**
 * The row styles of the watch page's sections.
 */
final class SectionStyles {

  /** Headings in the side list. */
  static final ViewRenderer HEADING = new ViewRenderer(0xFFE6E6E6, 12);
  /** Headings and plain rows. */
  static final ViewRenderer DEFAULT = new ViewRenderer(0xFFFFFFFF, 12);
  /**
   * Each section that names a style uses this one instance rather than building its own.
   */
  static final ViewRenderer COMMENTS = new ViewRenderer(0xFFFAFAFA, 16);
  static final ViewRenderer RELATED_VIDEOS = new ViewRenderer(0xFFFFFFFF, 8);
  /** The status row below the related videos. */
  static final ViewRenderer RELATED_VIDEOS_SECONDARY = new ViewRenderer(0xFFF2F2F2, 8);
  static final ViewRenderer ARTIST_TRACKS = new ViewRenderer(0xFFFFFFFF, 8);
  static final ViewRenderer RELATED_ARTISTS = new ViewRenderer(0xFFFFFFFF, 8);

  /**
   * Only static constants live here, so no instance is ever made.
   */
  private SectionStyles() {
  }
}
