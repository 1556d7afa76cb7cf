/*
 * Reduces a page response to its entry list by delegating to an EntryListConverter and discarding
 * the paging fields; filterByRegion then narrows such a list to one country.
 */
package com.google.android.youtube.core.converter.http;

import com.google.android.youtube.core.converter.Converter;
import com.google.android.youtube.core.model.Category;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.utils.EntryListConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the categories response into the list of its categories.
 */
public final class CategoryConverter implements Converter {

  private final EntryListConverter pageConverter;

  public CategoryConverter(EntryListConverter pageConverter) {
    this.pageConverter = pageConverter;
  }

  @Override
  public Object convert(Object source) {
    // Assumes the wrapped converter returns a Page; anything else throws ClassCastException.
    return ((Page) pageConverter.convert(source)).entries;
  }

  /**
   * @return the categories offered in the country, in their order
   */
  public static List filterByRegion(List categories, String country) {
    List offered = new ArrayList();
    for (Object item : categories) {
      Category category = (Category) item;
      // An exact, case-sensitive match: country "us" does not match a region "US".
      if (category.regions.contains(country)) {
        offered.add(category);
      }
    }
    return offered;
  }
}
