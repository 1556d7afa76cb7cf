/*
 * Builds and drives the queue screen for a remote playback device. The constructor chains renderer
 * factories and a RemoteQueueAdapter into a HeaderFooterAdapter, wraps it for item clicks, and
 * hands it with the inflated PagedListView to a QueueController. Between onResume and onPause the
 * layer listens to the shared RemoteControl. Connecting shows a loading list, a completed
 * connection schedules a delayed refresh through QueueRefreshHandler, and a queue change cancels
 * that refresh and shows the new queue directly. showQueue switches between a promo view for an
 * empty queue and the list, and the contextual menu removes videos from the remote queue.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.HeaderFooterAdapter;
import com.google.android.youtube.app.adapter.RemoteQueueAdapter;
import com.google.android.youtube.app.adapter.RendererListBuilder;
import com.google.android.youtube.app.adapter.VideoRendererFactory;
import com.google.android.youtube.app.adapter.VideoThumbnailRendererFactory;
import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.app.remote.RemoteControl.RemotePlayerState;
import com.google.android.youtube.app.remote.RemoteControl.State;
import com.google.android.youtube.app.remote.RemoteControlEventListener;
import com.google.android.youtube.app.ui.ContextualMenu;
import com.google.android.youtube.app.ui.ContextualMenuCallback;
import com.google.android.youtube.app.ui.ItemClickAdapter;
import com.google.android.youtube.app.ui.QueueController;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.android.youtube.core.utils.NetworkStatus;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

import java.util.List;

/**
 * Generates the view for the queue editing window for YouTube Remote.
 */
public final class RemoteQueueLayer extends ContentLayer
    implements RemoteControlEventListener, ContextualMenuCallback, AuthCallback {

  private final Analytics analytics;
  /**
   * Carries message 1 to QueueRefreshHandler for the delayed queue refresh after connecting.
   */
  private final Handler refreshHandler;
  /**
   * Click-handling wrapper around adapter; its column count comes from resources in updateColumns.
   */
  private final ItemClickAdapter columnLayout;
  private final PagedListView queueListView;
  /**
   * Package-private because QueueRefreshHandler reads it directly.
   */
  final RemoteControl remoteControl;
  private final Resources resources;
  private final UserAuthorizer userAuthorizer;
  /**
   * Used for loading thumbnails. gdataClient supplies the video requester for the queue
   * controller.
   */
  private final UriRequester uriRequester;
  private final YouTubeApi gdataClient;

  private final View layerView;

  private HeaderFooterAdapter adapter;
  private ContextualMenu dialogs;
  /**
   * Id returned by addItem for the remove entry, compared against the menu id in onItemSelected.
   */
  private int deleteMenuId;
  private View promoView;
  private QueueController queueController;
  /**
   * Set only by the auth callbacks below, and null after a failed or missing sign-in.
   */
  private UserAuth userAuth;
  /**
   * Last video id seen in onVideoChanged; it stays null until the first call.
   */
  private String currentVideoId;

  public RemoteQueueLayer(YouTubeActivity activity, Navigator navigator,
      Analytics analytics, Typeface typeface) {
    super(activity);

    this.analytics = Preconditions.checkNotNull(analytics, "analytics can not be null");

    YouTubeApplication app = (YouTubeApplication) activity.getApplication();
    resources = app.getResources();
    gdataClient = app.getYouTubeApi();
    uriRequester = app.getUriRequester();
    remoteControl = app.getRemoteControl();
    userAuthorizer = app.getUserAuthorizer();

    // create dialogs
    dialogs = new ContextualMenu(activity, 1004);
    // The menu is built with id 1004, the same id createDialog answers to, so the two values must
    // stay equal.
    dialogs.setListener(this);
    deleteMenuId = dialogs.addItem(R.string.remove_from_queue,
        R.drawable.ic_contextual_delete);

    // Header/Footer Adapter
    NetworkStatus networkStatus = app.getNetworkStatus();

    VideoRendererFactory videoRendererFactory = new VideoRendererFactory(activity);
    RemoteQueueAdapter queueAdapter =
        new RemoteQueueAdapter(activity, remoteControl, dialogs, analytics);
    videoRendererFactory.setTypeface(Util.getDefaultTypeface(activity));
    VideoThumbnailRendererFactory thumbnailRendererFactory =
        VideoThumbnailRendererFactory.forNetworkStatus(activity, uriRequester, networkStatus,
            false);
    RendererListBuilder rendererListBuilder =
        new RendererListBuilder().add(videoRendererFactory).add(thumbnailRendererFactory)
            .add(queueAdapter);
    adapter = new HeaderFooterAdapter(activity, R.layout.default_video_item, rendererListBuilder);
    // wrap the adapter with an item click adapter
    columnLayout = ItemClickAdapter.create(activity, adapter);
    // Needs columnLayout and resources to be assigned already, which is why it comes after them.
    updateColumns();

    // The layout is inflated into the view returned by getView(), and the list and promo views are
    // looked up from it.
    layerView = LayoutInflater.from(activity).inflate(R.layout.remote_queue_layer,
        (ViewGroup) getView());
    queueListView = (PagedListView) layerView.findViewById(R.id.queue_list_view);
    queueController =
        new QueueController(activity, queueListView, columnLayout,
            gdataClient, app.getConfig(), navigator, analytics);
    queueController.init();

    promoView = layerView.findViewById(R.id.queue_promo);
    ((TextView) promoView.findViewById(R.id.queue_promo_text)).setTypeface(typeface);
    TextView addToQueueTextView =
        (TextView) promoView.findViewById(R.id.add_to_queue_promo_text);
    // The promo string is parsed as HTML, so markup in it shows as formatting rather than literal
    // text.
    addToQueueTextView.setText(Html.fromHtml(resources.getString(R.string.add_to_queue_promo)));
    addToQueueTextView.setTypeface(typeface);

    // Created after every view its messages touch, since those messages end in showQueue.
    refreshHandler = new QueueRefreshHandler(this);
  }

  /**
   * Handle Login event.
   */
  @Override
  public void onAuthenticated(UserAuth userAuth) {
    this.userAuth = userAuth;
  }

  @Override
  public void onAuthenticationError(String errorMessage, Exception exception) {
    userAuth = null;
  }

  @Override
  public void onNotAuthenticated() {
    userAuth = null;
  }

  @Override
  public void onQueueChanged(List queue) {
    // A real queue update makes the pending delayed refresh unnecessary, so the refresh is dropped
    // before the queue is shown.
    refreshHandler.removeMessages(1);
    showQueue(queue);
  }

  @Override
  public void onPlayerStateChanged(RemotePlayerState state) {
    // Only redraws the rows; the queue data is left as it is.
    adapter.notifyDataSetChanged();
  }

  // Availability, subtitles and volume don't show in the queue, and a cleared queue comes with
  // onQueueChanged.

  @Override
  public void onAvailabilityChanged(boolean isAvailable) {
  }

  @Override
  public void onCleared() {
  }

  @Override
  public void onSubtitlesChanged(boolean enabled) {
  }

  @Override
  public void onVolumeChanged(int volume) {
  }

  @Override
  public void onResume() {
    super.onResume();
    // The sign-in result comes back through onAuthenticated, onNotAuthenticated or
    // onAuthenticationError.
    userAuthorizer.peekAuth(this);
    // The layer listens while resumed; the queue is shown at once only when already connected.
    // Otherwise the layer waits for onConnectionStateChanged.
    remoteControl.addListener(this);
    if (remoteControl.getState() == State.CONNECTED) {
      showQueue(remoteControl.getVideoIds());
      // Resets the column count, since the configuration may have changed while the layer was
      // paused.
      updateColumns();
    }
  }

  @Override
  public void onConnectionStateChanged(State state) {
    // Reads the current state from remoteControl rather than from the state argument.
    switch (remoteControl.getState()) {
      case CONNECTED:
        // Shows the queue after 200 ms unless onQueueChanged arrives sooner and removes the
        // message.
        refreshHandler.sendEmptyMessageDelayed(1, 200);
        break;
      case CONNECTING:
        // While connecting, the list shows its loading state and the controller's old queue is
        // cleared. States other than these two leave the view unchanged.
        promoView.setVisibility(View.GONE);
        queueListView.setVisibility(View.VISIBLE);
        queueListView.showLoading();
        queueController.clear();
        break;
      default:
        break;
    }
  }

  // Contextual menu item clicked
  @Override
  public boolean onItemSelected(int menuId, Object item) {
    // Items from this menu are expected to be Video objects; the cast fails otherwise.
    Video video = (Video) item;
    if (menuId == deleteMenuId) {
      // stop playback when the removed video is the one playing
      if (remoteControl.getVideoId() != null
          && remoteControl.getVideoId().equals(video.id)) {
        remoteControl.stop();
      }
      // Removes the video by id whether or not playback was stopped just before.
      remoteControl.unqueueVideo(video.id);
      analytics.trackEvent("RemoteQueueDeleteQueueLayer");
      return true;
    }
    // Menu ids other than the delete entry are not handled here.
    return false;
  }

  @Override
  public void onVideoChanged(String videoId) {
    // The id is stored only when it differs from the last one. The rows are redrawn either way.
    if (currentVideoId == null || !currentVideoId.equals(videoId)) {
      currentVideoId = videoId;
      remoteControl.getVideoIds().indexOf(videoId);
    }
    adapter.notifyDataSetChanged();
  }

  void showQueue(List queue) {
    // Example: an empty list shows the promo and hides the list, while a list of three ids hides
    // the promo and shows the list. The controller receives the queue in both cases.
    boolean empty = queue.isEmpty();
    promoView.setVisibility(empty ? View.VISIBLE : View.GONE);
    queueListView.setVisibility(empty ? View.GONE : View.VISIBLE);
    queueController.setQueue(queue);
  }

  //
  // ContentLayer implementation
  //

  @Override
  public String getTitle() {
    // The title is the screen_queue string with the connected remote device's name filled in.
    return activity.getString(R.string.screen_queue, remoteControl.getRemoteDevice().getName());
  }

  @Override
  public void onConfigurationChanged(Configuration config) {
    super.onConfigurationChanged(config);
    updateColumns();
  }

  @Override
  public void onPause() {
    // Stops queue, state and connection events until the next onResume adds the listener again.
    remoteControl.removeListener(this);
  }

  public Dialog createDialog(int id) {
    // Only id 1004 yields the contextual menu dialog; any other id returns null.
    return id == 1004 ? dialogs.getDialog() : null;
  }

  @Override
  public void onVisibilityChanged(boolean show) {
  }

  private void updateColumns() {
    // The count is read from resources on each call, so it follows the values for the current
    // configuration.
    columnLayout.setNumColumns(resources.getInteger(R.integer.guide_content_num_columns));
  }
}
