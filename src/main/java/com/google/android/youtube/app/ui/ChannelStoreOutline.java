/*
 * An ItemAdapter whose items all come from a CompositeOutline, rebuilt from the ordered list of
 * ChannelStoreSection objects whenever a section is added or the store refreshes. It has two
 * modes. create asks for the region's categories through ChannelStoreCallback, which adds one
 * capped section per category. createForCategory makes a single uncapped section, with its heading
 * hidden, for a given feed. addCategory builds every section and starts its load. The status view
 * carries the loading, empty and error text, and the listing methods all forward to the current
 * composite.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.InflatedViewRenderer;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.AdapterOutline;
import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.adapter.CompositeOutline;
import com.google.android.youtube.core.adapter.ItemAdapter;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Subscription;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The channel store: for each video category of the region, a heading and the channels whose
 * videos are most popular in it, each with its subscribe button. A tap on a heading opens the
 * category with all its channels. Loading state and errors show in the status view.
 */
public final class ChannelStoreOutline extends ItemAdapter {

  /** How many channels a category shows in the store; its own page shows them all. */
  static final int CHANNELS_PER_CATEGORY = 4;

  /**
   * One category of the channel store.
   */
  public static final class Category implements Serializable {

    /**
     * The category term. It is the heading text and the feed's category query value; from
     * onOpenUriWithTitle it is the tapped title.
     */
    public final String term;

    public Category(String term) {
      this.term = term;
    }
  }

  final Activity activity;
  final YouTubeApi api;
  final Navigator navigator;
  final ErrorHelper errorHelper;
  private final Analytics analytics;
  private final UserAuthorizer userAuthorizer;
  private final YouTubeApplication application;
  private final UriRequester uriRequester;
  private final SubscriptionActions actions;
  private final TextView statusView;
  /**
   * The sections in display order. setSections rebuilds content from this list.
   */
  private final List sections = new ArrayList();
  /**
   * Starts as an empty composite, so the listing methods work before the first setSections.
   */
  private ItemAdapter content = new CompositeOutline();
  /**
   * Set only by createForCategory. When it is non-null, refresh builds the single-category page
   * instead of asking for categories.
   */
  private Category category;
  private Uri categoryFeedUri;

  private ChannelStoreOutline(Activity activity, Analytics analytics, YouTubeApi api,
      UserAuthorizer userAuthorizer, YouTubeApplication application, Navigator navigator,
      ErrorHelper errorHelper, UriRequester uriRequester, SubscriptionActions actions,
      View view) {
    this.activity = activity;
    this.analytics = analytics;
    this.api = api;
    this.userAuthorizer = userAuthorizer;
    this.application = application;
    this.navigator = navigator;
    this.errorHelper = errorHelper;
    this.uriRequester = uriRequester;
    this.actions = actions;
    this.statusView = (TextView) view.findViewById(R.id.channel_store_status);
  }

  /**
   * The whole store: every category of the region.
   */
  public static ChannelStoreOutline create(Activity activity, Analytics analytics,
      YouTubeApi api, UserAuthorizer userAuthorizer, YouTubeApplication application,
      Navigator navigator, ErrorHelper errorHelper, UriRequester uriRequester,
      SubscriptionActions actions, View view) {
    ChannelStoreOutline outline = new ChannelStoreOutline(activity, analytics, api,
        userAuthorizer, application, navigator, errorHelper, uriRequester, actions, view);
    // refresh runs after construction, so every field is set before the first load starts.
    outline.refresh();
    return outline;
  }

  /**
   * One category's page: all the channels of the category's feed.
   */
  public static ChannelStoreOutline createForCategory(Activity activity,
      Analytics analytics, YouTubeApi api, UserAuthorizer userAuthorizer,
      YouTubeApplication application, Navigator navigator, ErrorHelper errorHelper,
      UriRequester uriRequester, SubscriptionActions actions, View view, Uri feedUri,
      Category category) {
    ChannelStoreOutline outline = new ChannelStoreOutline(activity, analytics, api,
        userAuthorizer, application, navigator, errorHelper, uriRequester, actions, view);
    // Must be set before refresh below, which reads category and categoryFeedUri to pick its mode.
    outline.category = category;
    outline.categoryFeedUri = feedUri;
    outline.refresh();
    return outline;
  }

  /**
   * Loads the store again; the rows load their subscription states anew.
   */
  public void refresh() {
    // Dropping the sections and publishing an empty composite removes the old rows before any new
    // load begins.
    sections.clear();
    setSections();
    showStatus(R.string.channel_store_loading);
    if (category != null) {
      // Integer.MAX_VALUE lifts the channel cap, so the category page shows every channel in its
      // feed.
      addCategory(category, categoryFeedUri, Integer.MAX_VALUE).setHeadingVisible(false);
    } else {
      // Asks with the default locale's language, e.g. "en", and the country code uppercased under
      // Locale.US, e.g. "us" becomes "US", so the device locale's case rules cannot change it. The
      // callback has no section, which is its category-list case.
      api.requestStringPair(Locale.getDefault().getLanguage(),
          Util.getCountryCode(activity).toUpperCase(Locale.US),
          ActivityCallback.create(activity, new ChannelStoreCallback(this, null)));
    }
  }

  /** A subscription was made elsewhere: the rows show the states anew. */
  public void onSubscription(Subscription subscription) {
    // Reloads every section rather than one row, so all subscribe buttons read their state again.
    refresh();
  }

  /** A subscription was dropped elsewhere: the rows show the states anew. */
  public void onDismissUri(Uri channelUri) {
    refresh();
  }

  /** Opens the channel. */
  public void onOpenUri(Uri channelUri) {
    navigator.startChannel(channelUri);
  }

  /** Opens the page of the category named by the title, whose channels are those of the feed. */
  public void onOpenUriWithTitle(Uri feedUri, String title) {
    // The title becomes the Category's term, which the new page shows as its heading and keeps
    // with the feed.
    navigator.startChannelStore(feedUri, new Category(title));
  }

  /**
   * Adds a category's section, which loads its channels.
   */
  ChannelStoreSection addCategory(Category category, Uri feedUri, int maxChannels) {
    InflatedViewRenderer heading = InflatedViewRenderer.inflate(LayoutInflater.from(activity),
        R.layout.channel_store_category);
    ((TextView) heading.getView().findViewById(R.id.title)).setText(category.term);
    // Each section gets its own channel adapter, so rows from different categories do not share
    // state.
    BaseListAdapter channels = AdapterFactory.createChannelStoreAdapter(activity, analytics, api,
        userAuthorizer, application, navigator, errorHelper, uriRequester, actions, activity);
    ChannelStoreSection section = new ChannelStoreSection(this, category, feedUri, maxChannels,
        heading, channels, new AdapterOutline(channels, false));
    sections.add(section);
    // The section joins the composite before its load starts, so results that arrive can appear at
    // once.
    setSections();
    section.load();
    return section;
  }

  /**
   * The feed whose videos' owners make up the category's channels.
   */
  Uri getCategoryFeedUri(String term) {
    // For example, term "Music" gives the factory's feeds/api/standardfeeds/most_popular path with
    // query category=Music; Uri.Builder encodes the term.
    return api.getRequestFactory().path("feeds/api/standardfeeds/most_popular").buildUpon()
        .appendQueryParameter("category", term).build();
  }

  private void setSections() {
    // A new composite is built from a copy of the list, and the observers are then told the
    // outline changed.
    content = new CompositeOutline(
        (ItemAdapter[]) sections.toArray(new ItemAdapter[sections.size()]));
    notifyOutlineChanged();
  }

  /**
   * Shows the text in the status view, or hides it for 0.
   */
  void showStatus(int textId) {
    // 0 is the hide signal, so no string resource id is looked up for it.
    statusView.setVisibility(textId == 0 ? View.GONE : View.VISIBLE);
    if (textId != 0) {
      statusView.setText(textId);
    }
  }

  void showError(Exception exception) {
    // Always shown, replacing any loading or empty text, with the message that ErrorHelper derives
    // from the exception.
    statusView.setVisibility(View.VISIBLE);
    statusView.setText(errorHelper.getMessage(exception));
  }

  @Override
  public int getItemCount() {
    // Every listing call goes to the composite from the last setSections, so the listing sees
    // exactly the sections published then.
    return content.getCount();
  }

  @Override
  public Object getItemAt(int position) {
    return content.getItemAt(position);
  }

  @Override
  public View getItemView(int position, View convertView, ViewGroup parent) {
    return content.getView(position, convertView, parent);
  }

  @Override
  public int getItemViewType(int position) {
    return content.getItemViewType(position);
  }

  @Override
  public boolean isItemEnabled(int position) {
    return content.isItemEnabled(position);
  }
}
