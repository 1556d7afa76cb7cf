/*
 * Content layer that lists channel store categories through a ChannelStoreOutline, held as the
 * single section of a SectionAdapter. The constructor inflates the S2 or classic layout into the
 * content container and collects the application's API, auth, navigation, error and analytics
 * services. onCreate and each configuration change then build a fresh outline from those services
 * and reattach the adapter. Refresh and the subscription and URI events are passed to the current
 * outline, and they are dropped while no outline exists, before onCreate.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.res.Configuration;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.ui.ChannelStoreOutline;
import com.google.android.youtube.app.ui.SubscriptionActions;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.SectionAdapter;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Subscription;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

public final class ChannelStoreLayer extends ContentLayer
{
  private final LayoutInflater inflater;
  private final View layerView;
  private final SubscriptionActions listener;
  private final SectionAdapter adapter;
  private final ListView categoryList;
  private final YouTubeApi youTubeApi;
  private UserAuthorizer userAuthorizer;
  private final Navigator navigator;
  private final UriRequester uriRequester;
  private final ErrorHelper errorHelper;
  private final Analytics analytics;
  private ChannelStoreOutline outline;

  public ChannelStoreLayer(YouTubeActivity activity, SubscriptionActions listener)
  {
    super(activity);
    this.inflater = LayoutInflater.from(activity);
    // With a root given, inflate attaches the layout to the content container and returns that
    // container, so layerView is the container and findViewById searches the inflated layout
    // inside it.
    this.layerView = this.inflater.inflate(Util.useS2Layouts() ? R.layout.s2_channel_store_layer : R.layout.channel_store_layer, (ViewGroup)this.getView());
    this.listener = listener;
    this.adapter = new SectionAdapter();
    this.categoryList = ((ListView)this.layerView.findViewById(R.id.categories));

    YouTubeApplication application = (YouTubeApplication)activity.getApplication();
    this.youTubeApi = application.getYouTubeApi();
    this.userAuthorizer = application.getUserAuthorizer();
    this.navigator = activity.getNavigator();
    this.uriRequester = application.getUriRequester();
    this.errorHelper = application.getErrorHelper();
    this.analytics = application.getAnalytics();
  }

  @Override
  public final void onCreate()
  {
    // The first outline is built here rather than in the constructor.
    this.rebuildOutline();
  }

  @Override
  public final void onStart()
  {
    super.onStart();
  }

  @Override
  public final void onConfigurationChanged(Configuration configuration)
  {
    // A new outline replaces the old one, so its rows are created again under the new
    // configuration's resources.
    rebuildOutline();
  }

  private void rebuildOutline()
  {
    YouTubeApplication application = (YouTubeApplication)this.activity.getApplication();
    // Each build passes the same services, the constructor's listener and the layer view.
    this.outline = ChannelStoreOutline.create(this.activity, this.analytics, this.youTubeApi, this.userAuthorizer, application, this.navigator, this.errorHelper, this.uriRequester, this.listener, this.layerView);
    this.adapter.setSection(this.outline);
    // Setting the adapter again makes the list drop its old rows and read from the new outline.
    this.categoryList.setAdapter(this.adapter);
  }

  public final void refresh()
  {
    // Before onCreate there is no outline, so the call does nothing; the same holds for each
    // forwarding method below.
    if (this.outline != null)
      this.outline.refresh();
  }

  public final void onSubscription(Subscription subscription)
  {
    if (this.outline != null)
      this.outline.onSubscription(subscription);
  }

  public final void onOpenUri(Uri uri)
  {
    if (this.outline != null)
      this.outline.onOpenUri(uri);
  }

  public final void onDismissUri(Uri uri)
  {
    if (this.outline != null)
      this.outline.onDismissUri(uri);
  }

  public final void onOpenUriWithTitle(Uri uri, String title)
  {
    if (this.outline != null)
      this.outline.onOpenUriWithTitle(uri, title);
  }
}
