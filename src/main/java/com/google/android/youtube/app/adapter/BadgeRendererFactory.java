/*
 * Turns an int of badge flags into four booleans that every VideoBadgeRenderer it creates reads
 * when binding. The renderers also share its HD setting, theme, prefetch manager and set of music
 * video ids. Created renderers are held only as weak keys, so this map does not keep them alive.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.app.prefetch.PrefetchManager;
import com.google.android.youtube.core.utils.Preconditions;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Creates renderers that show the 3D, HD, music and prefetch badges selected by the badge flags.
 */
public final class BadgeRendererFactory implements RendererFactory {

  final boolean show3dBadge;
  final boolean showHdBadge;
  final boolean showMusicBadge;
  final boolean showPrefetchedBadge;
  final boolean hdEnabled;
  final boolean darkTheme;
  final PrefetchManager prefetchManager;
  /**
   * Keys are the created renderers; only null is stored as a value.
   */
  private final WeakHashMap renderers;
  /**
   * Ids of videos that get the music badge; starts empty.
   */
  final Set musicVideoIds;

  public BadgeRendererFactory(PrefetchManager prefetchManager, boolean hdEnabled,
      int badgeFlags, boolean darkTheme) {
    this.prefetchManager = prefetchManager;
    this.hdEnabled = hdEnabled;
    // Bits are 1 for 3D, 2 for HD, 4 for music and 8 for prefetched; for example, 6 enables only
    // the HD and music badges, and 0 is rejected here.
    Preconditions.checkArgument(badgeFlags != 0,
        "Omit this renderer all together instead of using it with no badges");
    show3dBadge = (badgeFlags & 1) != 0;
    showHdBadge = (badgeFlags & 2) != 0;
    showMusicBadge = (badgeFlags & 4) != 0;
    showPrefetchedBadge = (badgeFlags & 8) != 0;
    this.darkTheme = darkTheme;
    this.renderers = new WeakHashMap();
    this.musicVideoIds = new HashSet();
  }

  @Override
  public void addAll(Iterable items) {
  }

  @Override
  public ViewBinder createRenderer(View view, ViewGroup container) {
    VideoBadgeRenderer renderer = new VideoBadgeRenderer(this, view);
    renderers.put(renderer, null);
    return renderer;
  }

}
