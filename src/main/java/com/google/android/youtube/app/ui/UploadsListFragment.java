package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.adapter.UploadAdapter;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.async.ConvertingRequester;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.transfer.Transfer;
import com.google.android.youtube.core.transfer.TransferController;
import com.google.android.youtube.core.transfer.TransferListener;
import com.google.android.youtube.core.transfer.UploadService;
import com.google.android.youtube.core.ui.PagedListController;
import com.google.android.youtube.core.ui.PagedView;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.youtube.core.utils.ServiceBinder;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Paged list of the user's uploads. Fetched videos are combined with unfinished transfers
 * belonging to the signed-in account.
 */
public final class UploadsListFragment extends PagedListController
  implements AdapterView.OnItemClickListener, AuthCallback, TransferListener
{
  private final UserAuthorizer authorizer;
  private final Analytics analytics;
  final UploadAdapter uploadAdapter;
  private final YouTubeApi gdataClient;
  private final Navigator navigation;
  private final ItemClickAdapter rowAdapter;
  private final PlayableVideoFilter matcher;
  private UserAuth userAuth;
  private ServiceBinder uploadService;

  // Fills in the duration and upload date that the freshly uploaded video does not report yet.
  static Video access$1500(UploadsListFragment paramUploadsListFragment, Video paramVideo, Transfer paramTransfer)
  {
    // Uses the duration stored with the upload when present, else the video's own; the long is
    // narrowed to int.
    int i = (int)paramTransfer.properties.getLong("upload_file_duration", paramVideo.duration);
    // Stamped 5000 ms, that is 5 seconds, before now.
    Date localDate = new Date(System.currentTimeMillis() - 5000L);
    return paramVideo.buildUpon().duration(i).uploadedDate(localDate).build();
  }

  // Replaces the row of a finished transfer by its video.
  static void access$1600(UploadsListFragment paramUploadsListFragment, Transfer paramTransfer, Video paramVideo)
  {
    // Finds the row by transfer equality; if the row is no longer there, nothing is replaced.
    UploadItem localUploadItem = paramUploadsListFragment.findItem(UploadItem.fromTransfer(paramTransfer));
    if (localUploadItem != null)
      paramUploadsListFragment.uploadAdapter.replace(localUploadItem, UploadItem.fromVideo(paramVideo));
  }

  /**
   * Pages from the requester are converted to UploadItem lists by PageConverter; this object also
   * handles row clicks.
   */
  public UploadsListFragment(Activity paramActivity, UserAuthorizer paramUserAuthorizer, PagedView paramPagedView, UploadAdapter paramUploadAdapter, ItemClickAdapter paramItemClickAdapter, Requester paramRequester, YouTubeApi paramYouTubeApi, Analytics paramAnalytics, ErrorHelper paramErrorHelper, Navigator paramNavigator)
  {
    super(paramActivity, paramPagedView, paramItemClickAdapter, ConvertingRequester.create(paramRequester, new PageConverter()), paramErrorHelper);
    this.gdataClient = ((YouTubeApi)Preconditions.checkNotNull(paramYouTubeApi, "gDataClient may not be null"));
    this.authorizer = ((UserAuthorizer)Preconditions.checkNotNull(paramUserAuthorizer, "userAuthorizer may not be null"));
    this.navigation = ((Navigator)Preconditions.checkNotNull(paramNavigator, "navigation cannot be null"));
    this.rowAdapter = ((ItemClickAdapter)Preconditions.checkNotNull(paramItemClickAdapter, "rowAdapter cannot be null"));
    this.rowAdapter.setOnItemClickListener((AdapterView.OnItemClickListener)this);
    this.uploadAdapter = paramUploadAdapter;
    this.analytics = ((Analytics)Preconditions.checkNotNull(paramAnalytics, "analytics cannot be null"));
    this.matcher = new PlayableVideoFilter();
  }

  /**
   * Replaces an equal transfer row or inserts a new one at the top.
   */
  private void addTransfer(Transfer paramTransfer)
  {
    UploadItem localUploadItem = UploadItem.fromTransfer(paramTransfer);
    UploadItem localUploadItem1 = findItem(localUploadItem);
    if (localUploadItem1 != null)
      this.uploadAdapter.replace(localUploadItem1, localUploadItem);
    else
      this.uploadAdapter.insertItem(0, localUploadItem);
    new LinkedList();
    // Drops video rows with the same video id, so one upload is not listed twice.
    this.uploadAdapter.removeMatching(new TransferMatcher(paramTransfer));
  }

  /**
   * Only unfinished transfers whose authAccount equals the signed-in account are shown; none while
   * no one is signed in.
   */
  private void addTransferIfOwned(Transfer paramTransfer)
  {
    if (paramTransfer.status != Transfer.Status.COMPLETED)
    {
      String str = paramTransfer.properties.getString("authAccount");
      if (this.userAuth != null && this.userAuth.accountName.equals(str))
        addTransfer(paramTransfer);
    }
  }

  /**
   * Linear search by equals; returns the stored instance, or null when there is none.
   */
  private UploadItem findItem(UploadItem paramUploadItem)
  {
    for (int i = 0; i < this.uploadAdapter.getCount(); i++)
    {
      UploadItem localUploadItem = (UploadItem)this.uploadAdapter.getItem(i);
      if (localUploadItem.equals(paramUploadItem))
        return localUploadItem;
    }
    return null;
  }

  /**
   * Only rows holding a playable video match; transfer rows never do.
   */
  @Override
  public final boolean accept(Object paramObject)
  {
    UploadItem localUploadItem = (UploadItem)paramObject;
    return (localUploadItem.hasVideo()) && (this.matcher.isPlayableVideo(localUploadItem.video));
  }

  /**
   * Every refresh and every loaded page re-authenticates, and the first successful auth binds the
   * upload service.
   */
  @Override
  protected final void onRefresh()
  {
    super.onRefresh();
    this.authorizer.authenticate(this);
  }

  @Override
  protected final void onItemsReceived(GDataRequest paramGDataRequest, List paramList)
  {
    super.onItemsReceived(paramGDataRequest, paramList);
    this.authorizer.authenticate(this);
  }

  @Override
  public final void onAuthenticated(UserAuth paramUserAuth)
  {
    // The service is bound only once; later auths only update the account used for filtering.
    this.userAuth = paramUserAuth;
    if (this.uploadService == null)
      this.uploadService = UploadService.bind(this.activity.getApplicationContext(), this);
  }

  @Override
  public final void onNotAuthenticated()
  {
    // Clearing userAuth drops the account used to decide which transfers are shown.
    this.userAuth = null;
  }

  @Override
  public final void onAuthenticationError(String paramString, Exception paramException)
  {
    this.userAuth = null;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Positions at or past the adapter's count are ignored.
    if (paramInt < this.uploadAdapter.getCount())
    {
      UploadItem localUploadItem = (UploadItem)this.uploadAdapter.getItem(paramInt);
      // Transfer rows have no video, so clicking them does nothing.
      if ((localUploadItem != null) && (localUploadItem.hasVideo()))
      {
        this.analytics.trackVideoClick(Analytics.VideoCategory.Uploads, paramInt);
        this.navigation.startWatchWithFeature(localUploadItem.video.id, true, VideoStats2Client.Feature.MY_UPLOADS);
      }
    }
  }

  @Override
  public final void onTransferAdded(Transfer paramTransfer)
  {
    // Inactive transfers are skipped; an active one that the adapter could not update in place is
    // added as a row.
    if (paramTransfer.isActive())
      if (!this.uploadAdapter.updateTransfer(paramTransfer))
        addTransfer(paramTransfer);
  }

  @Override
  public final void onTransferCancelled(Transfer paramTransfer)
  {
    // Removed even if it completed; the toast appears only when the transfer had not completed.
    this.uploadAdapter.remove(UploadItem.fromTransfer(paramTransfer));
    if (paramTransfer.status != Transfer.Status.COMPLETED)
      Util.showToast(this.activity, R.string.cancel_upload_done, 1);
  }

  @Override
  public final void onTransferCompleted(Transfer paramTransfer)
  {
    if (paramTransfer.status == Transfer.Status.COMPLETED)
    {
      String str = paramTransfer.outputExtras.getString("video_id");
      if (str != null)
      {
        // The fetched video replaces the transfer row in TransferVideoCallback.
        ActivityCallback localActivityCallback = ActivityCallback.create(this.activity, new TransferVideoCallback(this, paramTransfer, (byte)0));
        this.gdataClient.requestStringAuth(str, this.userAuth, localActivityCallback);
        return;
      }
      addTransferIfOwned(paramTransfer);
    }
  }

  @Override
  public final void onTransferPaused(Transfer paramTransfer)
  {
  }

  @Override
  public final void onTransferProgress(Transfer paramTransfer)
  {
    addTransferIfOwned(paramTransfer);
  }

  @Override
  public final void onTransfersLoaded()
  {
    // Nothing happens before the service is bound; after that, every owned unfinished transfer is
    // added.
    if (this.uploadService != null)
    {
      Iterator localIterator = ((TransferController)this.uploadService.getService()).getTransfers().values().iterator();
      while (localIterator.hasNext())
        addTransferIfOwned((Transfer)localIterator.next());
    }
  }

  @Override
  public final void release()
  {
    super.release();
    if (this.uploadService != null)
    {
      // Unbinds with the application context, the same context used to bind.
      this.uploadService.unbind(this.activity.getApplicationContext());
      this.uploadService = null;
    }
  }

  public final void updateTransfer(Transfer paramTransfer)
  {
    // Asks the service to refresh the transfer by its file path; ignored while unbound.
    if (this.uploadService != null)
      ((TransferController)this.uploadService.getService()).updateTransfer(paramTransfer.filePath);
  }
}
