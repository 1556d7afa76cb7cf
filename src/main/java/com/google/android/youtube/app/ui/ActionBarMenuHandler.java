/*
 * Serves the shared options menu for an activity. onCreateMenu inflates one menu resource through
 * the compat action bar, and onMenuItemSelected sends each known item id to its action: upload,
 * search, screen pairing, settings, feedback, help or home. Subclasses supply only startSearch,
 * which the search item calls. The constructor takes the analytics instance from the application
 * object, so the activity's application must be a YouTubeApplication.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.net.Uri;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.compat.ActionBarCompat;
import com.google.android.youtube.app.compat.CompatMenu;
import com.google.android.youtube.app.compat.CompatMenuItem;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.utils.BugReporter;
import com.google.android.youtube.core.utils.ExternalIntents;
import com.google.androud.youtube.R;

public abstract class ActionBarMenuHandler {
  protected final Activity activity;
  protected final Analytics analytics;
  private final String contextualHelpQuery;
  protected final ActionBarCompat menuInflater;
  private final Navigator settings;

  public ActionBarMenuHandler(Activity activity, Navigator settings,
      String contextualHelpQuery, ActionBarCompat menuInflater) {
    this.activity = activity;
    this.settings = settings;
    // The cast throws ClassCastException if the activity's application is of any other type.
    this.analytics = ((YouTubeApplication)activity.getApplication()).getAnalytics();
    this.contextualHelpQuery = contextualHelpQuery;
    this.menuInflater = menuInflater;
  }

  public boolean onCreateMenu(CompatMenu menu) {
    menuInflater.inflateMenu(R.menu.menu, menu);
    return true;
  }

  /**
   * The method is final, so subclasses cannot change this routing. It returns true for each id
   * listed below and false for any other id, without doing anything for that id.
   */
  public final boolean onMenuItemSelected(CompatMenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_upload:
        // The event label is the activity's simple class name, so a WatchActivity instance would
        // log "WatchActivity".
        analytics.trackEvent("UploadFromMenu", activity.getClass().getSimpleName());
        ExternalIntents.startUpload(activity);
        return true;
      case R.id.menu_search:
        analytics.trackEvent("Search", activity.getClass().getSimpleName());
        startSearch();
        return true;
      case R.id.menu_add_youtube_tv:
        // Pairing is started with no argument object and zero as its numeric argument.
        settings.startScreenPairing(null, 0);
        return true;
      case R.id.menu_settings:
        settings.openSettings();
        return true;
      case R.id.menu_feedback:
        // When a bug reporter is available, the activity shows the dialog with id 1009. Otherwise
        // the feedback URI is built from its string template and the app's version name, and then
        // opened.
        if (BugReporter.isAvailable(activity)) {
          activity.showDialog(1009);
        } else {
          YouTubeApplication application = (YouTubeApplication) activity.getApplication();
          String feedbackUrl = ExternalIntents.buildUri(activity, application.getVersionName(),
              R.string.uri_feedback);
          ExternalIntents.openUri(activity, Uri.parse(feedbackUrl));
        }
        return true;
      case R.id.menu_help:
        String helpUrl;
        // A non-null contextual query is merged into the contextual help template. Without one,
        // the plain help URI is opened.
        if (contextualHelpQuery != null) {
          helpUrl = ExternalIntents.buildUriWithQuery(activity, R.string.uri_contextual_help,
              contextualHelpQuery);
        } else {
          helpUrl = ExternalIntents.getUri(activity, R.string.uri_help);
        }
        ExternalIntents.openUri(activity, Uri.parse(helpUrl));
        return true;
      case R.id.menu_home:
        settings.startHome();
        return true;
    }
    return false;
  }

  protected abstract void startSearch();
}
