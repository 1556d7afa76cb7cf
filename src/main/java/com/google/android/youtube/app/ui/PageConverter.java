package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.converter.Converter;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.model.Video;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Wraps each video of a page in an UploadItem, keeping the totals, paging values and previous and
 * next URIs unchanged.
 */
final class PageConverter
  implements Converter
{
  @Override
  public final Object convert(Object paramObject)
  {
    Page localPage = (Page)paramObject;
    ArrayList localArrayList = new ArrayList(localPage.entries.size());
    Iterator localIterator = localPage.entries.iterator();
    while (localIterator.hasNext())
      localArrayList.add(UploadItem.fromVideo((Video)localIterator.next()));
    return new Page(localPage.totalResults, localPage.elementsPerPage, localPage.startIndex, localPage.previousUri, localPage.nextUri, localArrayList);
  }
}
