/*
 * Drives the search screens end to end under Robolectric, against a local data server that
 * ServerFixture starts before each test and stops after it. Each test reaches results the way a
 * user does. home() runs the launcher to reach HomeActivity, submit() types into the action-bar
 * search box and captures the ACTION_SEARCH intent, and search() builds ResultsActivity from that
 * intent and waits for it. Helpers read row texts, pick a time filter, or set the safe-search
 * level through the settings screen. Tests check both what the list shows and what the server
 * holds afterwards. SearchablesShadow answers SearchManager's searchable lookup, so the search box
 * has a SearchableInfo to submit with.
 */
package com.google.android.youtube.app.honeycomb.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Looper;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;

import com.google.android.youtube.ServerFixture;
import com.google.android.youtube.app.honeycomb.LauncherActivity;
import com.google.android.youtube.app.honeycomb.SettingsActivity;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.android.youtube.core.utils.SafeSearch;
import com.google.androud.youtube.R;

import dataserver.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The Config line installs SearchablesShadow for every test in the class, so every SearchManager
 * the app obtains resolves searchables through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchTest.SearchablesShadow.class)
public class SearchTest {

  /**
   * The host's part of search: an activity's searchable is its own meta-data, else the one its
   * app names as the default searchable activity.
   */
  @Implements(SearchManager.class)
  public static final class SearchablesShadow {
    /**
     * Stands in for SearchManager.getSearchableInfo. It reads the searchable XML resource named in
     * the activity's meta-data, parses it to its root tag, and hands that tag's attributes to
     * SearchableInfo's constructor through reflection.
     */
    @Implementation
    protected SearchableInfo getSearchableInfo(ComponentName component) throws Exception {
      Context app = RuntimeEnvironment.getApplication();
      PackageManager pm = app.getPackageManager();
      Bundle meta = pm.getActivityInfo(component, PackageManager.GET_META_DATA).metaData;
      // A missing bundle and a bundle without the key both mean the activity is not itself
      // searchable, so the lookup falls back to the application's android.app.default_searchable
      // entry.
      if (meta == null || !meta.containsKey("android.app.searchable")) {
        String target = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
            .metaData.getString("android.app.default_searchable");
        // The component is replaced, so the returned info names the default searchable activity,
        // not the one asked about.
        component = new ComponentName(app, target);
        meta = pm.getActivityInfo(component, PackageManager.GET_META_DATA).metaData;
      }
      XmlResourceParser xml = app.getResources().getXml(meta.getInt("android.app.searchable"));
      // next() does the advancing, so the loop body stays empty. It skips the document start and
      // anything else before the root element, so the attribute set reads the root tag's
      // attributes.
      while (xml.next() != XmlPullParser.START_TAG) { }
      Constructor<SearchableInfo> make = SearchableInfo.class.getDeclaredConstructor(
          Context.class, AttributeSet.class, ComponentName.class);
      // getDeclaredConstructor also finds non-public constructors, and setAccessible is what lets
      // newInstance call one.
      make.setAccessible(true);
      return make.newInstance(app, Xml.asAttributeSet(xml), component);
    }
  }

  /**
   * A fresh server for each test: setUp starts it and tearDown stops it, so server-side changes
   * such as watch-later additions do not carry into the next test.
   */
  private DataServer server;

  @Before
  public void setUp() {
    server = ServerFixture.startServerForApp();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /**
   * Runs LauncherActivity and builds HomeActivity from exactly the intent the launcher started, so
   * any extras it set reach home. It then waits for the home screen's loads before returning.
   */
  private HomeActivity home() throws Exception {
    Robolectric.buildActivity(LauncherActivity.class).setup();
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    ServerFixture.settle(home.getWindow().getDecorView());
    return home;
  }

  /** Types the query into the screen's action bar search box and submits it. */
  private static Intent submit(YouTubeActivity screen, String query) {
    MenuItem item = shadowOf(screen).getOptionsMenu().findItem(R.id.menu_search);
    // Expanding the item first makes the SearchView the live action view. setQuery with submit set
    // to true then fires the search without a key press.
    item.expandActionView();
    ((SearchView) item.getActionView()).setQuery(query, true);
    // The submit must start an activity, and the assertion fails the test unless that intent is a
    // search.
    Intent intent = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEARCH, intent.getAction());
    return intent;
  }

  /**
   * Always starts from a new home screen. A second call mid-test therefore opens a fresh home and
   * results pair, while settings such as safe search carry over between them.
   */
  private ResultsActivity search(String query) throws Exception {
    Intent intent = submit(home(), query);
    ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class, intent).setup().get();
    ServerFixture.settle(results.getWindow().getDecorView());
    return results;
  }

  /**
   * The results view is a PagedListView, and its rows live in the inner ListView.
   */
  private static ListView list(ResultsActivity results) {
    return ((PagedListView) results.findViewById(R.id.results)).getListView();
  }

  /** @return the shown result row with the title */
  private static View row(ResultsActivity results, String title) {
    ListView list = list(results);
    // Only attached children are checked, so a row outside the visible area is not found and the
    // test fails naming the title.
    for (int i = 0; i < list.getChildCount(); i++) {
      if (ServerFixture.texts(list.getChildAt(i)).contains(title)) {
        return list.getChildAt(i);
      }
    }
    throw new AssertionError("no row " + title);
  }

  /** Picks the safe-search level in the settings that the screen's menu opens. */
  private static void safeSearch(YouTubeActivity screen, SafeSearch.SafeSearchMode mode) {
    assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_settings));
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
        shadowOf(screen).getNextStartedActivity()).setup().get();
    // Idles the main looper so the preference list is filled before it is searched.
    shadowOf(Looper.getMainLooper()).idle();
    ListView list = (ListView) settings.findViewById(android.R.id.list);
    for (int i = 0; i < list.getCount(); i++) {
      if ("safe_search".equals(((Preference) list.getItemAtPosition(i)).getKey())) {
        // Clicking the safe_search preference opens its choice dialog, which is then the latest
        // dialog.
        list.performItemClick(null, i, i);
      }
    }
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView()
        .performItemClick(null, mode.ordinal(), mode.ordinal());
  }

  @Test
  public void strictSafeSearchLeavesOutAMatureVideoAndNoneListsIt() throws Exception {
    safeSearch(home(), SafeSearch.SafeSearchMode.STRICT);
    ResultsActivity results = search("old");
    List<String> texts = ServerFixture.texts(list(results));
    assertTrue(texts.toString(), texts.contains("Acoustic Evening Session"));
    assertFalse(texts.contains("Vintage Car Restoration, Day 1"));
    safeSearch(results, SafeSearch.SafeSearchMode.NONE);
    texts = ServerFixture.texts(list(search("old")));
    assertTrue(texts.toString(), texts.contains("Vintage Car Restoration, Day 1"));
  }

  /** Picks the time filter's item with the label, and waits for the results. */
  private static void filter(ResultsActivity results, String label) throws Exception {
    Spinner filter = (Spinner) results.findViewById(R.id.time_filter);
    for (int i = 0; i < filter.getCount(); i++) {
      // Compares with the label by equals, so the spinner's items must be the label strings
      // themselves.
      if (filter.getItemAtPosition(i).equals(label)) {
        filter.setSelection(i);
      }
    }
    ServerFixture.settle(results.getWindow().getDecorView());
  }

  @Test
  public void theTimeFilterKeepsTheVideosUploadedInItAndAllTimeListsAllAgain() throws Exception {
    ResultsActivity results = search("marathon");
    filter(results, "This week");
    List<String> texts = ServerFixture.texts(list(results));
    assertTrue(texts.toString(), texts.contains("City Marathon Finish"));
    assertFalse(texts.contains("Puzzle Game Marathon"));
    filter(results, "All time");
    assertTrue(ServerFixture.texts(list(results)).contains("Puzzle Game Marathon"));
  }

  @Test
  public void searchFromHomeListsTheMatchingVideosAndATapWatchesOne() throws Exception {
    ResultsActivity results = search("marathon");
    List<String> texts = ServerFixture.texts(list(results));
    assertTrue(texts.toString(), texts.contains("City Marathon Finish"));
    assertTrue(texts.contains("Puzzle Game Marathon"));
    assertFalse(texts.contains("Knots for Beginners"));
    ListView list = list(results);
    // The position comes from the row's view, and the click passes the same row. The started watch
    // intent must carry v11, the tapped video's id.
    int position = list.getPositionForView(row(results, "City Marathon Finish"));
    list.performItemClick(row(results, "City Marathon Finish"), position, position);
    Intent watch = shadowOf(results).getNextStartedActivity();
    assertEquals("v11", watch.getStringExtra("video_id"));
  }

  @Test
  public void aResultsOptionsAddItToWatchLater() throws Exception {
    // The account is added before searching, and the watch-later list checked at the end belongs
    // to it.
    ServerFixture.addAccount(server, "tester");
    ResultsActivity results = search("knots");
    row(results, "Knots for Beginners").findViewById(R.id.options).performClick();
    Dialog options = ShadowDialog.getLatestDialog();
    assertTrue(options.isShowing());
    ListView items = (ListView) options.findViewById(R.id.items);
    // The first item of a result's options list is taken to be the add-to-watch-later action.
    items.performItemClick(items.getChildAt(0), 0, 0);
    // The add reaches the server after the click returns, so the test polls the server until v15
    // appears instead of asserting once.
    ServerFixture.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return server.listVideoIds("tester", "watch_later").contains("v15");
      }
    });
  }

  @Test
  public void aSearchFromTheResultsReplacesThemAndANoMatchSaysSo() throws Exception {
    // Keeps the controller so the second search can be delivered as a new intent to this same
    // activity instance.
    ActivityController<ResultsActivity> screen =
        Robolectric.buildActivity(ResultsActivity.class, submit(home(), "marathon")).setup();
    ResultsActivity results = screen.get();
    ServerFixture.settle(results.getWindow().getDecorView());
    assertTrue(ServerFixture.texts(list(results)).contains("City Marathon Finish"));
    Intent again = submit(results, "no such video");
    // The second search must target ResultsActivity itself. That is what lets newIntent on the
    // existing instance replay how the system would redeliver it.
    assertEquals(ResultsActivity.class.getName(), again.getComponent().getClassName());
    screen.newIntent(again);
    ServerFixture.settle(results.getWindow().getDecorView());
    // Texts come from the whole results view, not just its list, so the no-results message is
    // found wherever it is drawn.
    List<String> texts = ServerFixture.texts(results.findViewById(R.id.results));
    assertTrue(texts.toString(), texts.contains(results.getString(R.string.no_search_results)));
    assertFalse(texts.contains("City Marathon Finish"));
    // The screen's title follows the latest query.
    assertEquals("no such video", results.getTitle().toString());
  }

  @Test
  public void addingAVideoAlreadyInWatchLaterShowsTheError() throws Exception {
    ServerFixture.addAccount(server, "tester");
    ResultsActivity results = search("fractions");
    row(results, "Fractions in Five Minutes").findViewById(R.id.options).performClick();
    ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.items);
    items.performItemClick(items.getChildAt(0), 0, 0);
    ServerFixture.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return ShadowToast.getLatestToast() != null;
      }
    });
    assertEquals(results.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast());
    assertEquals(Arrays.asList("v12", "v17"), server.listVideoIds("tester", "watch_later"));
  }
}
