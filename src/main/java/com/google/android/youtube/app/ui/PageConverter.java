/*
 * Converts a page of videos into a page of upload rows, keeping every paging field and wrapping
 * each video with UploadItem.fromVideo.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.converter.Converter;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.model.Video;

import java.util.ArrayList;
import java.util.Iterator;

final class PageConverter
  implements Converter
{
  @Override
  public final Object convert(Object source)
  {
    Page page = (Page)source;
    // Sized to the entry count; entry order is kept, and an empty page yields an empty item list.
    ArrayList items = new ArrayList(page.entries.size());
    Iterator it = page.entries.iterator();
    while (it.hasNext())
      items.add(UploadItem.fromVideo((Video)it.next()));
    return new Page(page.totalResults, page.elementsPerPage, page.startIndex, page.previousUri, page.nextUri, items);
  }
}
