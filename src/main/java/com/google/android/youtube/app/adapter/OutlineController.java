/*
 * A paged list controller bound to a PagedOutline as its paged view. It adds nothing to the base
 * class, which gets the outline's adapter, requester and error helper.
 */
package com.google.android.youtube.app.adapter;

import android.app.Activity;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.ui.PagedListController;
import com.google.android.youtube.core.ui.PagedView;

/**
 * Loads the pages of a {@link PagedOutline}; every entry is kept.
 */
final class OutlineController extends PagedListController {

  OutlineController(Activity activity, PagedView view, BaseListAdapter adapter,
      Requester requester, ErrorHelper errorHelper) {
    super(activity, view, adapter, requester, errorHelper);
  }
}
