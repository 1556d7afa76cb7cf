/*
 * The SearchView-based search menu for the action bar, which the Honeycomb and ICS helpers extend.
 * onCreateMenu runs each time the options menu is built, and again after setSearchMode invalidates
 * it. It either removes the search item or wires its SearchView to the activity's searchable
 * configuration, a SearchQueryListener and a SuggestionClickListener, then sets it up for the
 * current mode. Those two listeners read searchSuffix and searchView from this object to append
 * the suffix on submit. searchMenuItem and searchView stay null until a menu with search has been
 * built, and until then setQuery, expandSearch and collapseSearch do nothing.
 */
package com.google.android.youtube.app.honeycomb.ui;

import android.app.SearchManager;
import android.widget.SearchView;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.compat.ActionBarCompat;
import com.google.android.youtube.app.compat.CompatMenu;
import com.google.android.youtube.app.compat.CompatMenuItem;
import com.google.android.youtube.app.honeycomb.phone.YouTubeActivity;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

import java.util.LinkedList;
import java.util.List;

class SearchMenuHelper extends ActionBarMenuHelper
{
    /**
     * Listeners in the order they were added; SearchMenuCallbacks walks this list, and a listener
     * added twice is called twice.
     */
    protected final List searchListeners = new LinkedList();
    /**
     * Either null or a leading space plus the trimmed suffix, ready to be appended to a query.
     */
    protected String searchSuffix;
    protected CompatMenuItem searchMenuItem;
    protected SearchView searchView;
    protected ActionBarMenuHelper.SearchMode searchMode = ActionBarMenuHelper.SearchMode.ICONIFIED;

    protected SearchMenuHelper(YouTubeActivity activity, Navigator navigator, String searchSuffix, 
        ActionBarCompat impl)
    {
        super(activity, navigator, searchSuffix, impl);
    }
    
    @Override
    public boolean onCreateMenu(CompatMenu menu)
    {
        super.onCreateMenu(menu);
        if (this.searchMode == ActionBarMenuHelper.SearchMode.DISABLED)
        {
            // The item is removed from the menu built by super; searchMenuItem and searchView keep
            // any values from an earlier build.
            menu.removeItem(R.id.menu_search);
        }
        else
        {
            searchMenuItem = menu.findItem(R.id.menu_search);
            searchView = (SearchView)searchMenuItem.getActionView();
            // "search" is the search service name, and the searchable info for this activity
            // configures the view's search and suggestions.
            SearchManager searchManager = (SearchManager)activity.getSystemService("search");
            searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
            searchView.setQueryRefinementEnabled(true);
            searchView.setOnQueryTextListener(new SearchQueryListener(this));
            searchView.setOnSuggestionListener(new SuggestionClickListener(this));
            if (this.searchMode == ActionBarMenuHelper.SearchMode.CUSTOM)
            {
                // CUSTOM keeps the box expanded but unfocused and unfocusable, so it doesn't take
                // the keyboard when the menu appears.
                searchMenuItem.expandActionView();
                searchView.clearFocus();
                searchView.setFocusable(false);
            }
            else
            {
                // Only ICONIFIED mode reaches this branch, so the view starts iconified and the
                // item gets the value 10.
                searchView.setIconifiedByDefault(searchMode == ActionBarMenuHelper.SearchMode.ICONIFIED);
                searchMenuItem.setShowAsAction(searchMode == ActionBarMenuHelper.SearchMode.ICONIFIED ? 10 : 2);
            }
        }
        return true;
    }

    @Override
    public final void setSearchMode(ActionBarMenuHelper.SearchMode searchMode)
    {
        this.searchMode = searchMode;
        // Invalidating makes the menu rebuild, so onCreateMenu applies the new mode.
        activity.invalidateOptionsMenu();
    }

    @Override
    public final ActionBarMenuHelper.SearchMode getSearchMode()
    {
        return this.searchMode;
    }

    @Override
    public final void setSearchSuffix(String searchSuffix)
    {
        if (searchSuffix == null)
        {
            this.searchSuffix = null;
        }
        else
        {
            // For example, "  HD " becomes " HD"; the leading space keeps it apart from the query
            // it is appended to.
            this.searchSuffix = (" " + searchSuffix.trim());
        }
    }

    @Override
    public final void setQuery(String query, boolean submit)
    {
        if (this.searchView != null) {
            this.searchView.setQuery(query, submit);
        }
    }

    @Override
    public void expandSearch(boolean showKeyboard)
    {
        // Does nothing until a menu with search has been built.
        if ((this.searchMenuItem != null) && (this.searchView != null))
        {
            // Logs a "Search" event tagged with the activity's simple class name.
            this.analytics.trackEvent("Search", this.activity.getClass().getSimpleName());
            // The submit button shows only when no keyboard is wanted, and in that case clearFocus
            // keeps the keyboard down.
            this.searchView.setSubmitButtonEnabled(!showKeyboard);
            this.searchView.setIconified(false);
            if (!showKeyboard) {
                this.searchView.clearFocus();
            }
        }
    }

    @Override
    public void collapseSearch()
    {
        // CUSTOM mode keeps its box open, so it is not iconified here.
        if ((this.searchMenuItem != null) && (this.searchView != null) && (this.searchMode != ActionBarMenuHelper.SearchMode.CUSTOM)) {
            this.searchView.setIconified(true);
        }
    }
    
    @Override
    protected final void startSearch()
    {
    }

    @Override
    public final void addSearchListener(SearchListener searchListener)
    {
        // Null is rejected with this message; duplicates are not filtered out.
        Preconditions.checkNotNull(searchListener, "listener can't be null");
        searchListeners.add(searchListener);
    }
}
