/*
 * Hosts the guide in the slider's first slot and the current content layer in its second. A guide
 * selection arrives through onNavigate, which builds a layer from the item id, swaps it in through
 * showContent and may slide the guide closed. Lifecycle calls are forwarded to both layers, and
 * started and resumed are recorded so that a layer swapped in mid-life is brought to the same
 * state. The action bar title follows whichever side is in front.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.HeaderFooterAdapter;
import com.google.android.youtube.app.honeycomb.ui.HoneycombDefaultSlider;
import com.google.android.youtube.app.ui.Slider;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Subscription;
import com.google.android.youtube.core.model.UserProfile;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

/**
 * The home screen: the guide and the chosen content side by side in a slider. The guide opens
 * over the content's start; choosing an item shows its content and closes the guide.
 */
public final class HomeActivity extends YouTubeActivity implements GuideNavigationListener {

  /**
   * What made the guide slide.
   */
  enum SlideTrigger {
    CLICK,
    HOME_BUTTON,
    NAVIGATION
  }

  /**
   * Preference key of the one-time tutorial flag; once it is true, launches no longer show the
   * tutorial.
   */
  private static final String TUTORIAL_SHOWN_KEY = "guide_tutorial_shown";

  GuideLayer guideLayer;
  SharedPreferences preferences;
  /**
   * Read by animateSlide as the analytics label; String.valueOf turns an unset value into the text
   * "null".
   */
  SlideTrigger slideTrigger;
  private UserAuthorizer userAuthorizer;
  private ErrorHelper errorHelper;
  private HoneycombDefaultSlider slider;
  /**
   * Null until onCreate's first showContent; the lifecycle forwards below rely on it being set by
   * then.
   */
  private Layer contentLayer;
  /**
   * These two mirror the activity's lifecycle so that showContent knows which hooks an outgoing
   * layer must undo and an incoming one must receive.
   */
  private boolean started;
  private boolean resumed;

  public static Intent createIntent(Activity activity) {
    // With CLEAR_TOP, an existing HomeActivity in the task is brought to the top and the
    // activities above it are finished, instead of a second one being stacked.
    return new Intent(activity, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
  }

  /**
   * Opens or closes the guide.
   */
  static void animateSlide(HomeActivity activity, boolean showGuide, boolean animate) {
    // The event is tracked before the slide starts and is labelled with the trigger, e.g.
    // GuideClosed with NAVIGATION after a guide tap.
    activity.getAnalytics().trackEvent(showGuide ? "GuideOpened" : "GuideClosed",
        String.valueOf(activity.slideTrigger));
    // Expanding FIRST brings the guide forward; expanding SECOND brings the content forward.
    activity.slider.expand(showGuide ? Slider.Order.FIRST : Slider.Order.SECOND, animate);
  }

  @Override
  protected void initFromApplication(YouTubeApplication application) {
    super.initFromApplication(application);
    preferences = application.getPreferences();
    userAuthorizer = application.getUserAuthorizer();
    errorHelper = application.getErrorHelper();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    slider = new HoneycombDefaultSlider(this);
    guideLayer = new GuideLayer(this, this);
    slider.setLayer(Slider.Order.FIRST, guideLayer);
    // showContent needs the slider already built; with no previous content, its teardown branch is
    // skipped.
    showContent(new ContentLayer(this));
    // The screen opens on the guide.
    slider.expand(Slider.Order.FIRST, false);
    // Shown once the first layout has put the layers in place.
    slider.setVisibility(View.INVISIBLE);
    setContentView(slider);
    slider.post(new ShowViewRunnable(this, slider));
    // The action bar can be missing, so Up is enabled only when there is one; Up then toggles the
    // guide in onOptionsItemSelected.
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    guideLayer.onCreate();
    // The notification of a screen with a queue opens the guide's queue.
    if (getIntent().hasExtra("guide_selection")) {
      guideLayer.selectGuideItem(getIntent().getStringExtra("guide_selection"), false);
    }
    ((YouTubeApplication) getApplication()).initRemoteDiscovery();
    // The result comes back through HomeAuthCallback, which is built around this activity.
    userAuthorizer.authenticate(new HomeAuthCallback(this));
    // The flag is written before the tutorial shows, so it appears on the first launch only, even
    // if the user leaves before dismissing it.
    if (!preferences.getBoolean(TUTORIAL_SHOWN_KEY, false)) {
      preferences.edit().putBoolean(TUTORIAL_SHOWN_KEY, true).apply();
      guideLayer.showTutorial();
    }
  }

  /**
   * The content of a guide item: the feed (THE_FEED), the channel store (CHANNEL_STORE), live
   * events (LIVE_GUIDE_ITEM), the account (ACCOUNT), and the video feeds of trending,
   * recommended, the categories (by term) and the subscribed channels (by channel URI), and the
   * connected screen's queue (REMOTE).
   */
  private Layer createContentLayer(String itemId) {
    YouTubeApi api = ((YouTubeApplication) getApplication()).getYouTubeApi();
    GDataRequestFactory requests = api.getRequestFactory();
    // Fixed ids are tested first, then the category table; any id left over is taken as a channel
    // URI.
    if ("THE_FEED".equals(itemId)) {
      return new FeedLayer(this, new ChannelStoreListener(this));
    } else if ("CHANNEL_STORE".equals(itemId)) {
      return new ChannelStoreLayer(this, new HomeSubscriptionActions(this));
    } else if ("LIVE_GUIDE_ITEM".equals(itemId)) {
      return new LiveEventsLayer(this);
    } else if ("ACCOUNT".equals(itemId)) {
      return new AccountLayer(this);
    } else if ("REMOTE".equals(itemId)) {
      return new RemoteQueueLayer(this, getNavigator(), getAnalytics(),
          Util.getCustomTypeface(this));
    } else if ("TRENDING_GUIDE_ITEM".equals(itemId)) {
      return new FromYouTubeFeedLayer(this, getString(R.string.guide_trending_feed), false,
          VideoStats2Client.Feature.NO_FEATURE, api.getStandardFeed(),
          requests.createRequest("feeds/api/standardfeeds/most_popular"));
    } else if ("RECOMMENDED_GUIDE_ITEM".equals(itemId)) {
      // The request is rebuilt on the same URI with the guide's userAuth, because recommendations
      // belong to the account; that auth is null while signed out and is passed as it is.
      GDataRequest request = requests.createRequest("feeds/api/users/default/recommendations");
      return new FromYouTubeFeedLayer(this, getString(R.string.guide_recommended_for_you_feed),
          false, VideoStats2Client.Feature.GUIDE_RIVER_RECOMMENDED, api.getStandardFeed(),
          new GDataRequest(request.uri, guideLayer.userAuth));
    } else if (GuideCategories.RESOURCES_BY_TERM.containsKey(itemId)) {
      Pair resources = (Pair) GuideCategories.RESOURCES_BY_TERM.get(itemId);
      // E.g. the term Music adds category=Music as a query parameter to the most_popular standard
      // feed path.
      Uri uri = requests.path("feeds/api/standardfeeds/most_popular").buildUpon()
          .appendQueryParameter("category", itemId).build();
      // resources.first is the label's string id; the icon in resources.second is not used here.
      return new FromYouTubeFeedLayer(this, getString((Integer) resources.first), false,
          VideoStats2Client.Feature.NO_FEATURE, api.getStandardFeed(),
          requests.createRequest(uri.toString()));
    }
    // A subscribed channel: its uploads, under the subscription's title.
    return new FromYouTubeFeedLayer(this, getSubscriptionTitle(itemId), false,
        VideoStats2Client.Feature.GUIDE_RIVER_UPLOADS, api.getStandardFeed(),
        requests.createRequest(Uri.parse(itemId).buildUpon().appendPath("uploads").toString()));
  }

  /**
   * @return the title of the guide's subscription to the channel, or null when there is none
   */
  private String getSubscriptionTitle(String channelUri) {
    // Scans the rows in order and returns the title of the first Subscription whose channel URI
    // string equals the id; non-subscription rows fail the instanceof test and are skipped.
    HeaderFooterAdapter guideItems = guideLayer.guideAdapter;
    for (int i = 0; i < guideItems.getCount(); i++) {
      Object item = guideItems.getItem(i);
      if (item instanceof Subscription
          && channelUri.equals(((Subscription) item).channelUri.toString())) {
        return ((Subscription) item).title;
      }
    }
    return null;
  }

  /**
   * Takes the old layer down in the reverse of the order it came up (deactivate, pause, stop). It
   * then creates and places the new one and brings it to the activity's current state (start,
   * resume, activate).
   */
  private void showContent(Layer layer) {
    Layer previous = contentLayer;
    if (previous != null) {
      previous.onDeactivate();
      // Only the states the activity is in are undone, so a layer never gets onPause without an
      // earlier onResume.
      if (resumed) {
        previous.onPause();
      }
      if (started) {
        previous.onStop();
      }
      if (previous instanceof RemoteQueueLayer) {
        // The menu of its rows, which the activity keeps, goes with it.
        removeDialog(1004);
      }
    }
    // Assigned before the new layer's hooks run, so any createDialog or onRefresh from here on
    // reaches the new layer.
    contentLayer = layer;
    // Layers of type ContentLayer get an intercept click listener built around this activity.
    if (layer instanceof ContentLayer) {
      ((ContentLayer) layer).setInterceptClickListener(new HomeSlideClickListener(this));
    }
    layer.onCreate();
    slider.setLayer(Slider.Order.SECOND, layer);
    if (started) {
      layer.onStart();
    }
    if (resumed) {
      layer.onResume();
    }
    layer.onActivate();
  }

  @Override
  public boolean onNavigate(String itemId, boolean close) {
    // The result is false when the tap only starts sign-in and no content changes, and true once
    // the item's content is in place.
    if ("ACCOUNT".equals(itemId) && !userAuthorizer.isSignedIn()) {
      // The sign-in row: the user asks to sign in, so an earlier refusal no longer holds.
      preferences.edit().putBoolean(UserAuthorizer.SIGNED_OUT_KEY, false).apply();
      guideLayer.signIn();
      return false;
    }
    showContent(createContentLayer(itemId));
    if (close) {
      // The trigger is set before animateSlide, which records it in the GuideClosed event.
      slideTrigger = SlideTrigger.NAVIGATION;
      animateSlide(this, false, true);
    } else if (!slider.isExpanded(Slider.Order.FIRST)) {
      // No slide tells the guide's pause, so the content in front names itself now.
      onRefresh();
    }
    return true;
  }

  /**
   * The guide is in front.
   */
  @Override
  public void onClose() {
    // While the guide is in front, the action bar shows the application's label.
    setTitle(getApplicationInfo().loadLabel(getPackageManager()));
  }

  /**
   * The content is in front again.
   */
  @Override
  public void onRefresh() {
    String title = contentLayer.getTitle();
    // Falls back to the application's label when the layer returns null, which is Layer's default.
    setTitle(title != null ? title : getApplicationInfo().loadLabel(getPackageManager()));
  }

  /**
   * The account's content is titled by the user's name: in front, it names itself again.
   */
  @Override
  public void onProfileLoaded(UserProfile profile) {
    // While the guide is expanded, the title stays the app's label and is left alone.
    if (contentLayer instanceof AccountLayer && !slider.isExpanded(Slider.Order.FIRST)) {
      onRefresh();
    }
  }

  void onSignedOut() {
    String selected = guideLayer.selectedItemId;
    // Items that need an account (account, feed, recommendations) give way to trending on
    // sign-out; any other selection stays.
    if ("ACCOUNT".equals(selected) || "THE_FEED".equals(selected)
        || "RECOMMENDED_GUIDE_ITEM".equals(selected)) {
      guideLayer.selectGuideItem("TRENDING_GUIDE_ITEM", false);
    }
  }

  void onAuthError(String accountName, Exception exception) {
    // The account name is not used; only the exception is shown.
    errorHelper.showError(exception);
  }

  /**
   * The content's dialogs: the menu of the queue's rows.
   */
  @Override
  protected Dialog createDialog(int id) {
    // Only the queue layer supplies dialogs. When it returns null for an id, or another layer is
    // in front, the id falls through to the superclass.
    Dialog dialog = contentLayer instanceof RemoteQueueLayer
        ? ((RemoteQueueLayer) contentLayer).createDialog(id) : null;
    return dialog != null ? dialog : super.createDialog(id);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      slideTrigger = SlideTrigger.HOME_BUTTON;
      // Up toggles the guide: it opens the guide when the content is in front and closes it when
      // the guide is in front.
      animateSlide(this, !slider.isExpanded(Slider.Order.FIRST), true);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    // Back first dismisses a pending tutorial, then brings the guide forward, and leaves the
    // activity only when the guide is already in front.
    if (guideLayer.isTutorialPending()) {
      guideLayer.dismissTutorial();
    } else if (!slider.isExpanded(Slider.Order.FIRST)) {
      slideTrigger = SlideTrigger.HOME_BUTTON;
      animateSlide(this, true, true);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Set here and cleared in onStop, in the same way as resumed in onResume and onPause, so
    // showContent always reads the state the layers are in.
    started = true;
    guideLayer.onStart();
    contentLayer.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    resumed = true;
    guideLayer.onResume();
    contentLayer.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    resumed = false;
    guideLayer.onPause();
    contentLayer.onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
    started = false;
    guideLayer.onStop();
    contentLayer.onStop();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Both layers see the new configuration, the guide first.
    guideLayer.onConfigurationChanged(newConfig);
    contentLayer.onConfigurationChanged(newConfig);
  }
}
