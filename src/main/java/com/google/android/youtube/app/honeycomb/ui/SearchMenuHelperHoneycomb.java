/*
 * Search helper chosen for SDK level 13. Each time the menu is built with search enabled, it adds
 * a SearchFocusListener on the query field to the base setup.
 */
package com.google.android.youtube.app.honeycomb.ui;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.compat.ActionBarCompat;
import com.google.android.youtube.app.compat.CompatMenu;
import com.google.android.youtube.app.honeycomb.phone.YouTubeActivity;

final class SearchMenuHelperHoneycomb extends SearchMenuHelper
{
    public SearchMenuHelperHoneycomb(YouTubeActivity activity, Navigator navigator, String searchSuffix, 
        ActionBarCompat impl)
    {
        super(activity, navigator, searchSuffix, impl);
    }
    
    @Override
    public final boolean onCreateMenu(CompatMenu menu)
    {
        boolean result = super.onCreateMenu(menu);
        // In DISABLED mode the base class removed the item and did not set searchView, which could
        // still be null.
        if (searchMode != ActionBarMenuHelper.SearchMode.DISABLED)
        {
            searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));
        }
        return result;
    }
}
