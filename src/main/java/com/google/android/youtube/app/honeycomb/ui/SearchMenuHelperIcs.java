/*
 * Search helper for SDK 14 and above, which drives the menu item's collapsible action view
 * directly. Each menu build sets SearchMenuCallbacks as the item's expand listener, so expanding
 * and collapsing reach every SearchListener. In ICONIFIED mode, expandSearch and collapseSearch
 * also expand or collapse the item itself.
 */
package com.google.android.youtube.app.honeycomb.ui;

import android.view.inputmethod.EditorInfo;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.compat.ActionBarCompat;
import com.google.android.youtube.app.compat.CompatMenu;
import com.google.android.youtube.app.honeycomb.phone.YouTubeActivity;

final class SearchMenuHelperIcs extends SearchMenuHelper
{
    /**
     * Built once and reused across menu builds.
     */
    private final SearchMenuCallbacks menuCallbacks = new SearchMenuCallbacks(this, (byte) 0);

    public SearchMenuHelperIcs(YouTubeActivity activity, Navigator navigator, String searchSuffix, 
        ActionBarCompat impl)
    {
        super(activity, navigator, searchSuffix, impl);
    }
    
    @Override
    public final boolean onCreateMenu(CompatMenu menu)
    {
        boolean retval = super.onCreateMenu(menu);
        if (searchMode != ActionBarMenuHelper.SearchMode.DISABLED)
        {
            // Field initializers run after the superclass constructors, so if onCreateMenu is
            // called from them this field is still null.
            if (menuCallbacks != null)
            {
                searchMenuItem.setOnActionExpandListener(menuCallbacks);
            }
            if (searchMode == ActionBarMenuHelper.SearchMode.CUSTOM)
            {
                // In CUSTOM mode the keyboard stays out of fullscreen and its action key runs a
                // search.
                searchView.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_SEARCH);
            }
        }
        return retval;
    }
    
    @Override
    public final void expandSearch(boolean showKeyboard)
    {
        super.expandSearch(showKeyboard);
        // Only ICONIFIED mode passes this check after the base steps. Expanding the item fires the
        // expand callback, and focus is cleared again when no keyboard is wanted.
        if (searchMenuItem != null && searchView != null && searchMode != ActionBarMenuHelper.SearchMode.DISABLED 
        && searchMode != ActionBarMenuHelper.SearchMode.CUSTOM)
        {
            searchMenuItem.expandActionView();
            if (!showKeyboard) searchView.clearFocus();
        }
    }
    
    @Override
    public final void collapseSearch()
    {
        super.collapseSearch();
        if (searchMenuItem != null && searchView != null && searchMode != ActionBarMenuHelper.SearchMode.DISABLED 
        && searchMode != ActionBarMenuHelper.SearchMode.CUSTOM)
        {
            // Collapsing the item fires the collapse callback to the listeners.
            searchMenuItem.collapseActionView();
        }
    }
}
