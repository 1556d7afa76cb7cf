/*
 * Expand and collapse listener that SearchMenuHelperIcs sets on its search menu item. It relays
 * each event to every SearchListener in the owner's searchListeners list, in the order they were
 * added.
 */
package com.google.android.youtube.app.honeycomb.ui;

import com.google.android.youtube.app.compat.SearchMenuListener;

import java.util.Iterator;

final class SearchMenuCallbacks
    implements SearchMenuListener
{
    final SearchMenuHelperIcs owner;

    private SearchMenuCallbacks(SearchMenuHelperIcs searchMenuHelperIcs)
    {
        owner = searchMenuHelperIcs;
    }

    SearchMenuCallbacks(SearchMenuHelperIcs searchMenuHelperIcs, byte unused)
    {
        this(searchMenuHelperIcs);
    }

    @Override
    public final boolean onExpand()
    {
        for (Iterator iterator = owner.searchListeners.iterator(); iterator.hasNext();)
        {
            SearchListener onSearchListener = (SearchListener)iterator.next();
            onSearchListener.onSearchExpanded();
        }

        // Returns true in every case, after all listeners have run; a listener that throws stops
        // the ones after it.
        return true;
    }

    @Override
    public final boolean onCollapse()
    {
        for (Iterator iterator = owner.searchListeners.iterator(); iterator.hasNext();)
        {
            SearchListener onSearchListener = (SearchListener)iterator.next();
            onSearchListener.onSearchCollapsed();
        }

        return true;
    }
}
