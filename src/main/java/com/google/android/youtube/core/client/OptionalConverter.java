/*
 * Wraps a page converter and narrows its Page to at most one entry.
 */
package com.google.android.youtube.core.client;

import com.google.android.youtube.core.async.Optional;
import com.google.android.youtube.core.converter.Converter;
import com.google.android.youtube.core.model.Page;

/**
 * Answers the first entry of a feed, if there is one.
 */
final class OptionalConverter implements Converter {

  private final Converter pageConverter;

  OptionalConverter(Converter pageConverter) {
    this.pageConverter = pageConverter;
  }

  @Override
  public final Object convert(Object source) {
    // The wrapped converter must answer a Page. An empty page gives Optional.of(null); otherwise
    // the first entry in the page's order is used.
    Page page = (Page) pageConverter.convert(source);
    return Optional.of(page.entries.isEmpty() ? null : page.entries.get(0));
  }
}
