/*
 * Suggestion listener that, like SearchQueryListener, appends the owner's searchSuffix to a
 * clicked suggestion's query and submits it.
 */
package com.google.android.youtube.app.honeycomb.ui;

import android.database.Cursor;
import android.text.TextUtils;
import android.widget.SearchView;

final class SuggestionClickListener
    implements SearchView.OnSuggestionListener
{
    SuggestionClickListener(SearchMenuHelper searchMenuHelper)
    {
        searchHelper = searchMenuHelper;
    }

    @Override
    public final boolean onSuggestionClick(int position)
    {
        Cursor c = searchHelper.searchView.getSuggestionsAdapter().getCursor();
        // With no cursor, or a position it can't move to, the click is left to the SearchView's
        // default handling.
        if (c == null || !c.moveToPosition(position)) {
            return false;
        }
        try
        {
            // The "suggest_intent_query" column holds the query text that the suggestion searches
            // for.
            String query = c.getString(c.getColumnIndex("suggest_intent_query"));
            // With no suffix set, or a query that already contains it, the code falls through to
            // false and the default handling.
            if (!TextUtils.isEmpty(searchHelper.searchSuffix) && !query.contains(searchHelper.searchSuffix))
            {
                searchHelper.searchView.setQuery(query + searchHelper.searchSuffix, true);
                searchHelper.collapseSearch();
                return true;
            }
        } catch (Exception ex){
        }
        // Also reached when reading the row throws.
        return false;
    }

    @Override
    public final boolean onSuggestionSelect(int position)
    {
        // Selection, as opposed to a click, is always left to the default handling.
        return false;
    }

    final SearchMenuHelper searchHelper;
}
