package com.google.android.youtube.app.honeycomb.ui;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.compat.ActionBarCompat;
import com.google.android.youtube.app.honeycomb.phone.YouTubeActivity;
import com.google.android.youtube.app.ui.ActionBarMenuHandler;
import com.google.android.youtube.core.utils.Util;

public abstract class ActionBarMenuHelper extends ActionBarMenuHandler
{
    /**
     * How the search item shows: ICONIFIED as an icon that opens the search box, CUSTOM as a search
     * box kept open, DISABLED not at all.
     */
    public enum SearchMode
    {
        ICONIFIED,
        CUSTOM,
        DISABLED
    }

    ActionBarMenuListener listener;

    /**
     * Picks the implementation for the running SDK level: 14 and up, exactly 13, or 8 to 12.
     */
    public static final ActionBarMenuHelper create(YouTubeActivity activity, Navigator navigator, 
        String searchSuffix, ActionBarCompat impl)
    {
        int sdkVersion = Util.SDK_INT;
        if (sdkVersion >= 14)
        {
            return new SearchMenuHelperIcs(activity, navigator, searchSuffix, impl);
        }
        else if (sdkVersion == 13)
        {
            return new SearchMenuHelperHoneycomb(activity, navigator, searchSuffix, impl);
        }
        else if (sdkVersion >= 8)
        {
            return new SearchMenuHelper(activity, navigator, searchSuffix, impl);
        }
        else
        {
            // Below level 8 there is no implementation, so construction fails right away.
            throw new IllegalStateException(
                "Trying to instantiate ActionBarMenuHelper on an unsupported platform version: "
                + sdkVersion);
        }
    }

    public ActionBarMenuHelper(YouTubeActivity activity, Navigator navigator, String searchSuffix, 
        ActionBarCompat impl)
    {
        super(activity, navigator, searchSuffix, impl);
    }

    /**
     * The listener is told when the search box opens and closes, in place of an earlier one.
     */
    public final void setListener(ActionBarMenuListener listener)
    {
        if (this.listener == null)
        {
            addSearchListener(new SearchLockListener(this));
        }
        this.listener = listener;
    }

    public abstract void addSearchListener(SearchListener listener);

    public abstract ActionBarMenuHelper.SearchMode getSearchMode();

    public abstract void setSearchMode(ActionBarMenuHelper.SearchMode searchMode);

    public abstract void setSearchSuffix(String searchSuffix);

    public abstract void setQuery(String query, boolean submit);

    public abstract void expandSearch(boolean keepFocus);

    public abstract void collapseSearch();
}
