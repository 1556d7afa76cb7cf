/*
 * Builds and drives the navigation drawer as a HeaderFooterAdapter. Its headers hold the account,
 * channel store, remote queue and feed rows, its body holds subscriptions loaded by
 * GuideSectionController, and its footers hold the trending, recommended, live and category links.
 * onCreate makes the adapter and controller and then authenticates; onAuthenticated loads
 * subscriptions directly or after a profile fetch, while onNotAuthenticated builds both sections
 * and selects trending. Selections pass through selectGuideItem, either at once or through
 * GuideHandler, and selectedItemId drives how rows are styled.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.HeaderFooterAdapter;
import com.google.android.youtube.app.compat.SharedPreferencesCompat;
import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.app.remote.RemoteControlListener;
import com.google.android.youtube.app.remote.RemoteControlProvider;
import com.google.android.youtube.app.ui.TutorialView;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.converter.http.CategoryConverter;
import com.google.android.youtube.core.model.Category;
import com.google.android.youtube.core.model.Subscription;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.UserProfile;
import com.google.android.youtube.core.ui.PagedListController;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class GuideLayer extends Layer
  implements AuthCallback, Callback
{
  /**
   * Guards that make addAccountSection and addYouTubeSection add their rows once;
   * clearYouTubeSection resets the second so the footers can be rebuilt.
   */
  private boolean accountSectionBuilt;
  private boolean youtubeSectionBuilt;
  private final Handler handler;
  final LayoutInflater inflater;
  final GuideNavigationListener guideCallback;
  private final View guideView;
  private final PagedListView guidePager;
  final ListView listView;
  final YouTubeApplication app;
  private final UserAuthorizer userAuthorizer;
  final YouTubeApi client;
  final UriRequester uriRequester;
  final Analytics analytics;
  final SharedPreferences preferences;
  HeaderFooterAdapter guideAdapter;
  private RemoteControlProvider remoteProvider;
  private RemoteControlListener remoteListener;
  private RemoteControl remoteControl;
  private final RemoteQueueItem remoteQueueItem;
  PagedListController sectionController;
  /**
   * Id of the row the navigation listener last accepted; null until the first accepted selection
   * and reset by onCreate.
   */
  String selectedItemId;
  private String lastLocale;
  UserAuth userAuth;
  /**
   * Region-filtered category terms from the latest category response; while null,
   * addYouTubeSection falls back to the saved preference.
   */
  private Set<String> selectedCategories;
  boolean subscriptionsPresent;
  /**
   * Maps the footer position of each category row to its term; cleared along with the footers.
   */
  final SparseArray<String> sectionIdsByPosition;
  /**
   * Adapter positions of the tracked rows, -1 when the row is not in the list; updateRemoteItem
   * shifts the channel store and feed positions as the remote row comes and goes.
   */
  int channelStorePosition = -1;
  int accountPosition = -1;
  int trendingPosition = -1;
  int livePosition = -1;
  private final SignInCallback signInCallback;
  private final Callback categoriesCallback;
  int feedPosition = -1;
  int recommendedPosition = -1;
  int remotePosition = -1;
  GuideItemHolder channelStoreItem;
  /**
   * The signed-in user's profile, once {@link UserProfileCallback} has it, and the rows it fills.
   * The sinks are the rows themselves.
   */
  UserProfile userProfile;
  final GuideNavigationListener profileListener;
  GuideLabelItem youtubeSectionItem;
  GuideItemHolder accountItem;
  AccountItem accountProfileSink;
  GuideItemHolder feedItem;
  AccountItem feedProfileSink;
  TutorialView tutorialView;
  View tutorialTarget;
  boolean tutorialPending;

  /**
   * Selected rows get the selected background and the default typeface, the rest the normal
   * background and the custom typeface; TextUtils.equals treats two nulls as equal, so with no
   * selection a null id counts as selected.
   */
  static void styleGuideItem(GuideLayer guide, View itemView, TextView titleView, String itemId)
  {
    boolean selected = TextUtils.equals(guide.selectedItemId, itemId);
    itemView.setBackgroundResource(selected ? R.drawable.bg_drawer_selected : R.drawable.bg_drawer_normal);
    titleView.setTypeface(selected ? Typeface.DEFAULT : Util.getCustomTypeface(guide.activity));
  }

  /**
   * Gives code outside the class a way to reach the private updateRemoteItem.
   */
  static void applyRemoteControl(GuideLayer guide, RemoteControl control)
  {
    guide.updateRemoteItem(control);
  }

  /**
   * Clears the pending flag and returns false, so a later showTutorialTarget call shows nothing.
   */
  static boolean clearTutorialPending(GuideLayer guide, boolean pending)
  {
    guide.tutorialPending = false;
    return false;
  }

  // Points the tutorial at the channels or, without subscriptions, at the channel store item.
  static void showTutorialTarget(GuideLayer guide)
  {
    // Only a tutorial started by showTutorial, and not yet cleared, is pointed at a target.
    if (!guide.tutorialPending)
      return;

    if (guide.subscriptionsPresent)
    {
      // Without a target view nothing is shown and the tutorial stays pending.
      if (guide.tutorialTarget != null)
      {
        guide.tutorialView.setText(guide.app.getText(R.string.cling_your_channels));
        guide.tutorialView.setTargetView(guide.activity.getWindow().getDecorView(), guide.tutorialTarget);
        guide.tutorialView.setVisibility(View.VISIBLE);
      }
    }
    else if (guide.channelStoreItem != null && guide.channelStoreItem.itemView != null)
    {
      guide.tutorialView.setText(guide.app.getText(R.string.find_and_add_channels));
      guide.tutorialView.setTargetView(guide.activity.getWindow().getDecorView(), guide.channelStoreItem.itemView);
      guide.tutorialView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * A failed category request is ignored; selectedCategories keeps its old value.
   */
  @Override
  public final void onError(Object request, Exception exception)
  {
  }

  // Remembers which of the known categories are offered for the current region.
  @Override
  public final void onResponse(Object request, Object result)
  {
    // Keeps only the categories offered for the device's country code.
    List categories = CategoryConverter.filterByRegion((List)result, Util.getCountryCode(this.activity));
    this.selectedCategories = new HashSet<String>();
    for (Category category : (List<Category>)categories)
    {
      // Terms without label and icon resources in GuideCategories are dropped, so every kept term
      // can become a row.
      if (GuideCategories.RESOURCES_BY_TERM.containsKey(category.term))
        this.selectedCategories.add(category.term);
    }
    // Saved under youtube_categories so that a later build without a fresh response still uses
    // this set.
    SharedPreferencesCompat.edit(this.preferences).putStringSet("youtube_categories", this.selectedCategories).apply();
  }

  public GuideLayer(YouTubeActivity activity, GuideNavigationListener guideCallback)
  {
    super(activity);

    this.guideCallback = guideCallback;
    // The same listener receives navigation and profile events.
    this.profileListener = guideCallback;
    this.inflater = LayoutInflater.from(activity);
    // Bound to the main looper, so deferred selections run on the UI thread.
    this.handler = new GuideHandler(this, activity.getMainLooper());
    this.app = ((YouTubeApplication)activity.getApplication());
    this.userAuthorizer = this.app.getUserAuthorizer();
    this.client = this.app.getYouTubeApi();
    this.uriRequester = this.app.getUriRequester();
    this.analytics = this.app.getAnalytics();

    this.remoteProvider = this.app.getRemoteControlProvider();
    this.remoteListener = new GuideRemoteListener(this);

    this.guideView = this.inflater.inflate(R.layout.guide_layer, null);
    Util.prepareBackground(this.guideView.getBackground());

    this.guidePager = ((PagedListView)guideView.findViewById(R.id.guide_items));
    this.listView = this.guidePager.getListView();
    this.listView.setDividerHeight(0);
    this.preferences = this.app.getPreferences();
    this.remoteQueueItem = new RemoteQueueItem(this);

    this.lastLocale = this.app.getCurrentLocale();
    this.signInCallback = new SignInCallback(this, (byte)0);
    // Sized for at most one entry per known category.
    this.sectionIdsByPosition = new SparseArray<String>(GuideCategories.RESOURCES_BY_TERM.size());

    // Category results arrive through this wrapper at onResponse or onError.
    this.categoriesCallback = ActivityCallback.create(activity, this);
  }

  @Override
  public final void onCreate()
  {
    super.onCreate();
    // The adapter exists only from here on, so any method that touches guideAdapter needs onCreate
    // to have run.
    this.guideAdapter = new HeaderFooterAdapter(this.activity, R.layout.guide_item, new SubscriptionItemFactory(this, (byte)0));
    this.selectedItemId = null;

    this.sectionController = new GuideSectionController(this, this.activity, this.guidePager, this.guideAdapter, this.client.getContactsFeed());
    this.guidePager.setOnItemClickListener(new GuideItemClickListener(this));

    // The outcome arrives at onAuthenticated, onNotAuthenticated or onAuthenticationError.
    this.userAuthorizer.authenticate(this);
  }

  @Override
  public final void onAuthenticated(UserAuth userAuth)
  {
    this.userAuth = userAuth;
    // When signed in, the guide is loaded through the guide requester; no sections are built here.
    // A user with a channel has the profile fetched first: its callback loads the guide, whose rows
    // then show it.
    if (TextUtils.isEmpty(userAuth.username))
      refreshGuide();
    else
      this.client.fetchUri(this.client.getRequestFactory().path("feeds/api/users/" + userAuth.username), ActivityCallback.create(this.activity, new UserProfileCallback(this, (byte)0)));
  }

  /**
   * Loads the signed-in user's subscriptions again; their arrival builds the sections around them.
   */
  final void refreshGuide()
  {
    // Uses the userAuth stored by onAuthenticated.
    this.sectionController.load(new GDataRequest[] { this.client.getRequestFactory().getSubscriptionsRequest(this.userAuth) });
  }

  /**
   * The row is a held view that a sink has just changed: the list draws it again.
   */
  static void refreshItem(GuideLayer guide, GuideItemHolder item)
  {
    // Only redraws the held view, so the row must have been bound and its itemView set.
    item.itemView.invalidate();
  }

  @Override
  public final void onNotAuthenticated()
  {
    // With userAuth still unset, the account section gets the sign-in link and no channels label
    // or feed row.
    this.addAccountSection();
    this.addYouTubeSection();
    // Deferred through the handler, so the navigation listener is asked after the current call
    // returns.
    this.selectGuideItem("TRENDING_GUIDE_ITEM", false);
  }

  @Override
  public final void onAuthenticationError(String message, Exception exception)
  {
    // An authentication error is treated the same as being signed out.
    this.onNotAuthenticated();
  }

  public final void selectGuideItem(String itemId, boolean immediate)
  {
    // Without a navigation listener no selection ever changes.
    if (this.guideCallback != null)
    {
      if (immediate)
      {
        // The selection and redraw happen only when the listener accepts the id.
        if (this.guideCallback.onNavigate(itemId, immediate))
        {
          this.selectedItemId = itemId;
          this.guideAdapter.notifyDataSetChanged();
        }
      }

      else
      {
        // The message's what is 0 and its obj is the id; GuideHandler repeats the accept check
        // later with immediate false.
        this.handler.obtainMessage(0, itemId).sendToTarget();
      }
    }
  }

  public final void showTutorial()
  {
    // Inflating into the decor view attaches to it and returns the decor view, so findViewById
    // then finds the tutorial view inside it.
    this.tutorialView = ((TutorialView)this.inflater.inflate(R.layout.tutorial_view, (ViewGroup)this.activity.getWindow().getDecorView()).findViewById(R.id.tutorial_view));
    this.tutorialView.setTypeface(Util.getCustomTypeface(this.activity));
    this.tutorialView.setDismissListener(new TutorialDismissListener(this));
    // Flag read by showTutorialTarget and isTutorialPending.
    this.tutorialPending = true;

    // Posted so the task runs later on the UI thread rather than inside this call.
    this.listView.post(new ShowTutorialTask(this));
  }

  public final boolean isTutorialPending()
  {
    return this.tutorialPending;
  }

  /**
   * Dismisses the tutorial.
   */
  public final void dismissTutorial()
  {
    // Needs showTutorial to have run first, since tutorialView is only created there.
    tutorialView.dismiss();
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    // The remote listener is registered only between onResume and onPause.
    this.remoteProvider.addListener(this.remoteListener);
    // Changes made while paused were not heard, so the current remote control is applied now.
    updateRemoteItem(remoteProvider.getRemoteControl());
    // Before any selection there is nothing to reload, and lastLocale is left as it was.
    if (this.selectedItemId == null)
      return;

    String locale = this.app.getCurrentLocale();
    boolean unchanged = Util.equal(this.lastLocale, locale);
    this.lastLocale = locale;
    // A changed locale reselects the current item so its content loads again; for example, en then
    // fr reselects the item and leaves lastLocale at fr.
    if (!unchanged)
      selectGuideItem(this.selectedItemId, false);
  }

  @Override
  public final void onPause()
  {
    super.onPause();
    this.remoteProvider.removeListener(this.remoteListener);
  }

  @Override
  public final View getView()
  {
    return this.guideView;
  }

  @Override
  public final int getLayerIndex()
  {
    return 0;
  }

  @Override
  public final void onLayerResumed()
  {
    // The guide listener hears onClose when this layer resumes and onRefresh when it pauses.
    if (guideCallback != null)
      guideCallback.onClose();
  }

  @Override
  public final void onLayerPaused()
  {
    if (this.guideCallback != null)
      guideCallback.onRefresh();
  }

  final void addAccountSection()
  {
    if (this.accountSectionBuilt)
      return;

    // The label row's position is not tracked.
    this.guideAdapter.addHeader(new GuideLabelItem(this, R.string.guide_account_label));

    if (this.userAuth != null)
    {
      // One AccountItem serves as both the row and the sink that UserProfileCallback fills.
      this.accountProfileSink = new AccountItem(this, this.activity, this.userAuth);
      this.accountItem = this.accountProfileSink;
      this.accountPosition = this.guideAdapter.addHeader(this.accountItem);
    }
    else
      this.accountPosition = this.guideAdapter.addHeader(new GuideLinkItem(this, "ACCOUNT", R.string.menu_sign_in, R.drawable.ic_drawer_signin));

    this.channelStoreItem = new GuideLinkItem(this, "CHANNEL_STORE", R.string.guide_channel_store, R.drawable.ic_drawer_addchannels);

    this.channelStorePosition = this.guideAdapter.addHeader(this.channelStoreItem);

    // The channels label and the feed row exist only for a signed-in user.
    if (this.userAuth != null)
    {
      this.guideAdapter.addHeader(new GuideLabelItem(this, R.string.guide_channels_label));
      this.feedProfileSink = new AccountItem(this, this.activity, "THE_FEED", this.app.getText(R.string.guide_the_feed), R.drawable.ic_drawer_feed, false);
      this.feedItem = this.feedProfileSink;
      this.feedPosition = this.guideAdapter.addHeader(this.feedItem);
    }

    this.accountSectionBuilt = true;
    // A remote control seen before the section existed could not be inserted then, so it is
    // applied again now.
    this.updateRemoteItem(this.remoteControl);
  }

  final void addYouTubeSection()
  {
    if (this.youtubeSectionBuilt)
      return;

    this.youtubeSectionItem = new GuideLabelItem(this, R.string.guide_from_youtube_label);
    this.guideAdapter.addFooter(this.youtubeSectionItem);

    // The recommended link needs sign-in; otherwise its position is -1.
    if (this.userAuthorizer.isSignedIn())
      this.recommendedPosition = this.guideAdapter.addFooter(new GuideLinkItem(this, "RECOMMENDED_GUIDE_ITEM", R.string.guide_recommended_for_you_feed, R.drawable.ic_drawer_yt_recommended));
    else
      this.recommendedPosition = -1;

    this.trendingPosition = this.guideAdapter.addFooter(new GuideLinkItem(this, "TRENDING_GUIDE_ITEM", R.string.guide_trending_feed, R.drawable.ic_drawer_yt_trending));

    if (this.app.getConfig().isLiveEnabled())
      this.livePosition = this.guideAdapter.addFooter(new GuideLinkItem(this, "LIVE_GUIDE_ITEM", R.string.live_category, R.drawable.ic_drawer_yt_live));

    // Asks for the categories on each build; the response only changes selectedCategories for
    // later builds, while this one uses what is already known.
    this.client.requestStringPair(Locale.getDefault().getLanguage(), Util.getCountryCode(this.activity), this.categoriesCallback);

    Set categorySet;
    // Source order: the latest response, then the saved preference, then every known term as the
    // default.
    if (this.selectedCategories != null)
      categorySet = this.selectedCategories;
    else
      categorySet = SharedPreferencesCompat.getStringSet(this.preferences, "youtube_categories", GuideCategories.RESOURCES_BY_TERM.keySet());

    // Rows follow the map's iteration order; each included term gets a footer, and its position is
    // recorded.
    for (Map.Entry entry : (Set<Map.Entry>) GuideCategories.RESOURCES_BY_TERM.entrySet()) {
    	if (categorySet.contains(entry.getKey())) {
    		int label = ((Integer) ((Pair) entry.getValue()).first).intValue();
    		int icon = ((Integer) ((Pair) entry.getValue()).second).intValue();
    		int position = this.guideAdapter.addFooter(new GuideIconItem(this, (String) entry.getKey(), label, icon));
    		this.sectionIdsByPosition.put(position, (String) entry.getKey());
    	}
    }

    this.youtubeSectionBuilt = true;
  }

  final void clearYouTubeSection()
  {
    // Footers are cleared as a whole, so the trending, recommended and live links go along with
    // the categories.
    this.youtubeSectionBuilt = false;
    this.sectionIdsByPosition.clear();
    this.guideAdapter.clearFooters();
  }

  final void refreshYouTubeSection()
  {
    // Rebuilds only a section that was already built, so the footers track sign-in state and saved
    // categories after a subscription change.
    if (this.youtubeSectionBuilt)
    {
      this.clearYouTubeSection();
      this.addYouTubeSection();
    }
  }

  public final void signIn()
  {
    // Results go to signInCallback, not to this layer's own onAuthenticated.
    this.userAuthorizer.authenticate(this.signInCallback);
  }

  public final void addSubscription(Subscription subscription)
  {
    // A null subscription changes nothing.
    if (subscription != null)
    {
      this.guideAdapter.addItem(subscription);
      this.guideAdapter.notifyDataSetChanged();
      this.refreshYouTubeSection();
    }
  }

  public final void removeSubscription(Uri uri)
  {
    // Removes the subscription rows that the filter matches for this uri.
    this.guideAdapter.removeMatching(new SubscriptionPathFilter(this, uri));
    this.refreshYouTubeSection();
  }

  private void updateRemoteItem(RemoteControl remoteControl)
  {
    this.remoteControl = remoteControl;
    // The remote item is inserted only once and only after the account section exists; otherwise
    // the list is just redrawn. Only a remote control with a queue has the item.
    if (this.remoteControl != null && this.remoteControl.isConnected() && this.remoteControl.hasQueue())
    {
      // The row's device is refreshed on every update, even when the row is already in place.
      this.remoteQueueItem.setRemoteDevice(this.remoteControl.getRemoteDevice());
      if (this.remotePosition < 0 && this.accountSectionBuilt)
      {
        // The remote item takes the channel store's place, so the headers after it move down.
        this.remotePosition = this.guideAdapter.insertHeader(this.channelStorePosition, this.remoteQueueItem);
        // For example, with the channel store at 2 and the feed at 4, the remote row goes in at 2,
        // the channel store moves to 3 and the feed to 5; a -1 position stays -1.
        this.channelStorePosition += this.channelStorePosition >= 0 ? 1 : 0;
        this.feedPosition += this.feedPosition < 0 ? 0 : 1;
      }
      else
      {
        this.guideAdapter.notifyDataSetChanged();
      }
    }
    else if (this.remotePosition >= 0)
    {
      // Removing the row undoes the shift: positions at or above zero drop by one.
      this.guideAdapter.removeHeader(this.remotePosition);
      this.remotePosition = -1;
      this.channelStorePosition -= this.channelStorePosition >= 0 ? 1 : 0;
      this.feedPosition -= this.feedPosition < 0 ? 0 : 1;
      this.remoteQueueItem.setRemoteDevice(null);
      // If the remote row was selected, the selection moves to the feed when there are
      // subscriptions, and otherwise to trending.
      if (this.selectedItemId != null && this.selectedItemId.equals("REMOTE"))
      {
        if (this.subscriptionsPresent)
          selectGuideItem("THE_FEED", false);
        else
          selectGuideItem("TRENDING_GUIDE_ITEM", false);
      }
    }
  }

}
