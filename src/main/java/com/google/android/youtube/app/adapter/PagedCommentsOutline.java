/*
 * A PagedOutline whose rows are comments held in a CommentAdapter. The public constructor builds
 * that adapter and hands it to the private one. The private constructor passes the adapter to the
 * base class and also keeps it, so insert can add rows later.
 */
package com.google.android.youtube.app.adapter;

import android.app.Activity;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.ViewRenderer;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.model.Comment;

/**
 * The comments of a video, page by page.
 */
public final class PagedCommentsOutline extends PagedOutline {

  private final CommentAdapter comments;

  public PagedCommentsOutline(Activity activity, int itemLayoutId,
      ImageUrlProvider imageUrlProvider, Requester requester, ErrorHelper errorHelper,
      int pageSize, int maxResults, int visibleCount, ViewRenderer itemRenderer) {
    this(activity, new CommentAdapter(activity, itemLayoutId, imageUrlProvider), requester,
        errorHelper, pageSize, maxResults, visibleCount, itemRenderer);
  }

  private PagedCommentsOutline(Activity activity, CommentAdapter comments, Requester requester,
      ErrorHelper errorHelper, int pageSize, int maxResults, int visibleCount,
      ViewRenderer itemRenderer) {
    super(activity, comments, requester, errorHelper, pageSize, maxResults, visibleCount);
    this.comments = comments;
    // The given item renderer draws each comment row.
    setRenderer(itemRenderer);
  }

  /** Puts a comment in the list, e.g. one the user just posted at the top. */
  public void insert(int position, Comment comment) {
    // The insert goes to the same comment adapter the outline pages through, so the comment joins
    // the loaded entries.
    comments.insertItem(position, comment);
  }
}
