/*
 * Drives the paged list of the signed-in user's uploads, merging videos from the feed with upload
 * transfers from the upload service in one UploadAdapter. Each fetched page is mapped to
 * UploadItem rows, and accept admits only playable video rows. After each refresh and each
 * received page the user is authenticated again, and the first success binds the upload service.
 * The service's transfer events insert, update, replace or remove rows. A finished upload's video
 * is fetched and swapped in for its transfer row, and release unbinds the service.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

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
import java.util.List;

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
  /**
   * Null until authentication succeeds and reset to null when it fails; it decides which transfers
   * are shown and authorizes the video fetch after an upload.
   */
  private UserAuth userAuth;
  /**
   * Bound at most once while held, on the first successful authentication, and set back to null by
   * release.
   */
  private ServiceBinder uploadService;

  // Fills in the duration and upload date that the freshly uploaded video does not report yet.
  static Video fillInUploadDetails(UploadsListFragment fragment, Video video, Transfer transfer)
  {
    // The duration recorded for the uploaded file takes precedence over the video's own, which is
    // only the fallback; the long is cast to int. The upload date is set 5000 ms before now.
    int duration = (int)transfer.properties.getLong("upload_file_duration", video.duration);
    Date uploadedDate = new Date(System.currentTimeMillis() - 5000L);
    return video.buildUpon().duration(duration).uploadedDate(uploadedDate).build();
  }

  // Replaces the row of a finished transfer by its video.
  static void replaceTransferWithVideo(UploadsListFragment fragment, Transfer transfer, Video video)
  {
    // Found by equality with a row built from the same transfer; a null result means the row is
    // gone and nothing is replaced.
    UploadItem row = fragment.findItem(UploadItem.fromTransfer(transfer));
    if (row != null)
      fragment.uploadAdapter.replace(row, UploadItem.fromVideo(video));
  }

  public UploadsListFragment(Activity activity, UserAuthorizer userAuthorizer, PagedView pagedView, UploadAdapter uploadAdapter, ItemClickAdapter rowAdapter, Requester requester, YouTubeApi gdataClient, Analytics analytics, ErrorHelper errorHelper, Navigator navigation)
  {
    // Each page fetched through the requester is first mapped to UploadItem rows by PageConverter.
    super(activity, pagedView, rowAdapter, ConvertingRequester.create(requester, new PageConverter()), errorHelper);
    this.gdataClient = Preconditions.checkNotNull(gdataClient, "gDataClient may not be null");
    this.authorizer = Preconditions.checkNotNull(userAuthorizer, "userAuthorizer may not be null");
    this.navigation = Preconditions.checkNotNull(navigation, "navigation cannot be null");
    this.rowAdapter = Preconditions.checkNotNull(rowAdapter, "rowAdapter cannot be null");
    this.rowAdapter.setOnItemClickListener(this);
    this.uploadAdapter = uploadAdapter;
    this.analytics = Preconditions.checkNotNull(analytics, "analytics cannot be null");
    this.matcher = new PlayableVideoFilter();
  }

  private void addTransfer(Transfer transfer)
  {
    UploadItem item = UploadItem.fromTransfer(transfer);
    // An existing equal row is replaced in place so its position is kept; otherwise the new row
    // goes to the top.
    UploadItem existing = findItem(item);
    if (existing != null)
      this.uploadAdapter.replace(existing, item);
    else
      this.uploadAdapter.insertItem(0, item);
    // Then any video row whose id equals the transfer's video_id output is dropped, so the same
    // upload is not listed as both; the transfer row itself has no video and stays.
    this.uploadAdapter.removeMatching(new TransferMatcher(transfer));
  }

  /**
   * Only unfinished transfers whose authAccount equals the signed-in account are shown; none while
   * no one is signed in.
   */
  private void addTransferIfOwned(Transfer transfer)
  {
    if (transfer.status != Transfer.Status.COMPLETED)
    {
      String account = transfer.properties.getString("authAccount");
      if (this.userAuth != null && this.userAuth.accountName.equals(account))
        addTransfer(transfer);
    }
  }

  private UploadItem findItem(UploadItem item)
  {
    // Linear scan using UploadItem.equals, returning the adapter's own instance or null.
    for (int i = 0; i < this.uploadAdapter.getCount(); i++)
    {
      UploadItem stored = (UploadItem)this.uploadAdapter.getItem(i);
      if (stored.equals(item))
        return stored;
    }
    return null;
  }

  @Override
  public final boolean accept(Object item)
  {
    UploadItem uploadItem = (UploadItem)item;
    // Transfer-only rows are always rejected here.
    return (uploadItem.hasVideo()) && (this.matcher.isPlayableVideo(uploadItem.video));
  }

  @Override
  protected final void onRefresh()
  {
    super.onRefresh();
    // Re-authenticates on every refresh; the result updates userAuth, which filters the transfers.
    this.authorizer.authenticate(this);
  }

  @Override
  protected final void onItemsReceived(GDataRequest request, List items)
  {
    super.onItemsReceived(request, items);
    this.authorizer.authenticate(this);
  }

  @Override
  public final void onAuthenticated(UserAuth userAuth)
  {
    this.userAuth = userAuth;
    // The service is bound only while none is held, so repeated authentication reuses the existing
    // binding.
    if (this.uploadService == null)
      this.uploadService = UploadService.bind(this.activity.getApplicationContext(), this);
  }

  @Override
  public final void onNotAuthenticated()
  {
    // Clearing the auth keeps further transfers out, but rows already shown are not removed.
    this.userAuth = null;
  }

  @Override
  public final void onAuthenticationError(String accountName, Exception exception)
  {
    this.userAuth = null;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Positions at or past the adapter's count are ignored, as are rows that hold only a transfer.
    if (position < this.uploadAdapter.getCount())
    {
      UploadItem item = (UploadItem)this.uploadAdapter.getItem(position);
      if ((item != null) && (item.hasVideo()))
      {
        this.analytics.trackVideoClick(Analytics.VideoCategory.Uploads, position);
        this.navigation.startWatchWithFeature(item.video.id, true, VideoStats2Client.Feature.MY_UPLOADS);
      }
    }
  }

  @Override
  public final void onTransferAdded(Transfer transfer)
  {
    // Inactive transfers are ignored. An active one updates its row if the adapter reports having
    // it; otherwise a row is added without the account check of addTransferIfOwned.
    if (transfer.isActive())
      if (!this.uploadAdapter.updateTransfer(transfer))
        addTransfer(transfer);
  }

  @Override
  public final void onTransferCancelled(Transfer transfer)
  {
    this.uploadAdapter.remove(UploadItem.fromTransfer(transfer));
    // The toast is shown only for uploads that had not finished.
    if (transfer.status != Transfer.Status.COMPLETED)
      Util.showToast(this.activity, R.string.cancel_upload_done, Toast.LENGTH_LONG);
  }

  @Override
  public final void onTransferCompleted(Transfer transfer)
  {
    if (transfer.status == Transfer.Status.COMPLETED)
    {
      // With a video_id, the video is fetched using the current auth, and TransferVideoCallback
      // swaps it in for the transfer row on the activity.
      String videoId = transfer.outputExtras.getString("video_id");
      if (videoId != null)
      {
        ActivityCallback callback = ActivityCallback.create(this.activity, new TransferVideoCallback(this, transfer, (byte)0));
        this.gdataClient.requestStringAuth(videoId, this.userAuth, callback);
        return;
      }
      addTransferIfOwned(transfer);
    }
  }

  @Override
  public final void onTransferPaused(Transfer transfer)
  {
  }

  @Override
  public final void onTransferProgress(Transfer transfer)
  {
    // Adds an owned transfer's row or replaces its existing one through addTransfer.
    addTransferIfOwned(transfer);
  }

  @Override
  public final void onTransfersLoaded()
  {
    if (this.uploadService != null)
    {
      // Every transfer the service holds goes through the same ownership check.
      Iterator it = ((TransferController)this.uploadService.getService()).getTransfers().values().iterator();
      while (it.hasNext())
        addTransferIfOwned((Transfer)it.next());
    }
  }

  @Override
  public final void release()
  {
    // Unbinds through the application context that was used to bind; clearing the field lets a
    // later authentication bind again.
    super.release();
    if (this.uploadService != null)
    {
      this.uploadService.unbind(this.activity.getApplicationContext());
      this.uploadService = null;
    }
  }

  public final void updateTransfer(Transfer transfer)
  {
    // Asks the service to update the transfer identified by its file path; does nothing while
    // unbound.
    if (this.uploadService != null)
      ((TransferController)this.uploadService.getService()).updateTransfer(transfer.filePath);
  }
}
