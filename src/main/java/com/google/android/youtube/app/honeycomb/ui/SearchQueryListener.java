/*
 * Submit listener that makes sure a submitted query carries the owner's searchSuffix.
 */
package com.google.android.youtube.app.honeycomb.ui;

import android.text.TextUtils;
import android.widget.SearchView;

final class SearchQueryListener
    implements SearchView.OnQueryTextListener
{
    SearchQueryListener(SearchMenuHelper searchMenuHelper)
    {
        searchHelper = searchMenuHelper;
    }

    @Override
    public final boolean onQueryTextChange(String s)
    {
        // Returning false lets the SearchView handle text changes itself, such as updating
        // suggestions.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String s)
    {
        // For example, with suffix " HD" and query "cats", the view resubmits "cats HD" and search
        // is collapsed. That second submit contains the suffix, so it returns false and the
        // SearchView runs its normal submit.
        if (!TextUtils.isEmpty(searchHelper.searchSuffix) && !s.contains(searchHelper.searchSuffix))
        {
            searchHelper.searchView.setQuery(s + searchHelper.searchSuffix, true);
            searchHelper.collapseSearch();
            return true;
        } else
        {
            return false;
        }
    }

    final SearchMenuHelper searchHelper;
}
