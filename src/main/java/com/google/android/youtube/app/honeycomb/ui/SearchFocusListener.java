/*
 * Focus listener that SearchMenuHelperHoneycomb attaches to the query field.
 */
package com.google.android.youtube.app.honeycomb.ui;

import android.view.View;

final class SearchFocusListener
    implements View.OnFocusChangeListener
{
    final SearchMenuHelperHoneycomb owner;

    SearchFocusListener(SearchMenuHelperHoneycomb searchMenuHelperHoneycomb)
    {
        owner = searchMenuHelperHoneycomb;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        // On gaining focus, a query that is empty or only whitespace is written back into the
        // owner's search view unchanged and without submitting; any other query is left alone.
        if (hasFocus)
        {
            CharSequence query = owner.searchView.getQuery();
            if (query != null && query.toString().trim().isEmpty()) {
                owner.setQuery(query.toString(), false);
            }
        }
    }
}
