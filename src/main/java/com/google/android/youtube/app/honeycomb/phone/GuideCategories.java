/*
 * Holds a fixed, read-only table from each category term to a pair of label string and icon
 * drawable. HomeActivity checks ids against it to tell a category item from a channel URI, and
 * reads the label to title the category's feed.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.util.Pair;

import com.google.androud.youtube.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The video categories the guide can show, in guide order: each term with its label and icon.
 */
final class GuideCategories {

  static final Map RESOURCES_BY_TERM;

  static {
    // A LinkedHashMap keeps insertion order, so iterating the table yields Music first and Autos
    // last.
    Map map = new LinkedHashMap();
    map.put("Music", Pair.create(R.string.category_music, R.drawable.ic_category_music));
    map.put("Sports", Pair.create(R.string.category_sports, R.drawable.ic_category_sports));
    map.put("Comedy", Pair.create(R.string.category_comedy, R.drawable.ic_category_comedy));
    map.put("Education", Pair.create(R.string.category_education,
        R.drawable.ic_category_education));
    map.put("Gaming", Pair.create(R.string.category_gaming, R.drawable.ic_category_gaming));
    map.put("Howto", Pair.create(R.string.category_howto, R.drawable.ic_category_howto));
    map.put("Autos", Pair.create(R.string.category_autos, R.drawable.ic_category_autos));
    // Wrapped read-only, so a later put or remove on the shared table throws
    // UnsupportedOperationException instead of changing it.
    RESOURCES_BY_TERM = Collections.unmodifiableMap(map);
  }
}
