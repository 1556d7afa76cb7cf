/*
 * Keeps the transfers by file path, queues each PENDING one as an UploadTask on a single worker
 * thread, and applies the states the tasks report back on the main thread. startUpload delivers
 * files through onStartCommand, and startPending runs after each new file and each connectivity
 * broadcast. setTransfer and cancel keep the tasks map in step with the transfers map. The service
 * stops itself once no transfer is left.
 */
package com.google.android.youtube.core.transfer;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.core.utils.ServiceBinder;
import com.google.androud.youtube.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The service that sends the user's uploads to the data server, one after another, holds them
 * while they transfer, and tells the bound screens of their changes. While the user's upload
 * policy is Wi-Fi only and the network is not Wi-Fi, the uploads wait.
 */
public final class UploadService extends Service implements TransferController {

  /**
   * Insertion order is the order in which uploads are queued and listed. Completed and cancelled
   * transfers are removed, while failed ones stay.
   */
  private final Map transfers = new LinkedHashMap();
  /**
   * Each notification loops over a copy, so a listener may add or remove listeners from inside its
   * callback.
   */
  private final List listeners = new ArrayList();
  /** The uploads queued or running, by file path. */
  private final Map tasks = new HashMap();
  private Handler handler;
  /**
   * A single thread means uploads run one at a time, in the order queued.
   */
  private ExecutorService uploads;
  private BroadcastReceiver networkReceiver;

  /**
   * Binds the service; once connected, the listener hears its transfers until unbound.
   */
  public static ServiceBinder bind(Context context, TransferListener listener) {
    ServiceBinder binder = new TransferListenerBinder(listener);
    binder.bind(context, UploadService.class);
    return binder;
  }

  /**
   * Uploads the file as the account that the properties name, with their title and privacy.
   */
  public static void startUpload(Context context, String filePath, Bundle properties) {
    context.startService(new Intent(context, UploadService.class)
        .setData(Uri.fromFile(new File(filePath))).putExtras(properties));
  }

  @Override
  public void onCreate() {
    super.onCreate();
    handler = new Handler(getMainLooper());
    uploads = Executors.newSingleThreadExecutor();
    networkReceiver = new NetworkReceiver(this);
    registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  @Override
  public void onDestroy() {
    unregisterReceiver(networkReceiver);
    uploads.shutdown();
    super.onDestroy();
  }

  /**
   * Adds the transfer of the intent's file to the user's uploads.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    String filePath = intent.getData().getPath();
    Uri destination = ((YouTubeApplication) getApplication()).getYouTubeApi().getRequestFactory()
        .path("feeds/api/users/default/uploads");
    // totalBytes comes from File.length, which is 0 for a missing file, and a second start of the
    // same path replaces the earlier entry.
    Transfer transfer = new Transfer(filePath, destination.toString(), Transfer.Status.PENDING, 0,
        new File(filePath).length(), intent.getExtras(), new Bundle());
    transfers.put(filePath, transfer);
    for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
      ((TransferListener) it.next()).onTransferAdded(transfer);
    }
    startPending();
    // Not sticky: if the system kills the service it isn't restarted without a pending start, and
    // the in-memory transfers are lost.
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return new ServiceBinder.LocalBinder(this);
  }

  void addListener(TransferListener listener) {
    listeners.add(listener);
  }

  void removeListener(TransferListener listener) {
    listeners.remove(listener);
  }

  /**
   * Queues the waiting uploads, unless the user allows Wi-Fi only and the network is not.
   */
  void startPending() {
    String policy = getSharedPreferences("youtube", 0).getString("upload_policy", null);
    // A missing policy never equals the Wi-Fi string, so in that case uploads go on any network.
    if (getString(R.string.wifi).equals(policy)
        && !((YouTubeApplication) getApplication()).getNetworkStatus().isFastNetwork()) {
      return;
    }
    for (Iterator it = transfers.values().iterator(); it.hasNext();) {
      Transfer transfer = (Transfer) it.next();
      // The tasks check keeps a transfer from being queued twice when broadcasts repeat while it
      // still waits for the worker.
      if (transfer.status == Transfer.Status.PENDING && !tasks.containsKey(transfer.filePath)) {
        UploadTask task = new UploadTask(this, transfer);
        tasks.put(transfer.filePath, task);
        uploads.execute(task);
      }
    }
  }

  /**
   * Takes the new state of a transfer from its upload, on the main thread; the state of a
   * cancelled upload is dropped. A completed transfer is told and then forgotten.
   */
  void setTransfer(UploadTask task, Transfer transfer) {
    // This is an identity test. Once cancel has removed the task, or another task has taken the
    // path, that task's late reports are ignored.
    if (tasks.get(transfer.filePath) != task) {
      return;
    }
    transfers.put(transfer.filePath, transfer);
    if (!transfer.isActive()) {
      // Finished transfers lose their task. A FAILED one stays listed without a task, and
      // startPending skips it because it isn't PENDING.
      tasks.remove(transfer.filePath);
    }
    // Listeners hear of completion before the removal, since updateTransfer reads the transfer
    // from the map.
    updateTransfer(transfer.filePath);
    if (transfer.status == Transfer.Status.COMPLETED) {
      transfers.remove(transfer.filePath);
      stopIfIdle();
    }
  }

  /**
   * Hands the new state of a transfer to the main thread.
   */
  void report(UploadTask task, Transfer transfer) {
    // Called on the upload thread, and the state is applied only once the post reaches the main
    // looper.
    handler.post(new TransferReport(this, task, transfer));
  }

  private void stopIfIdle() {
    if (transfers.isEmpty()) {
      // A FAILED transfer keeps the map non-empty, so the service stays until that transfer is
      // cancelled.
      stopSelf();
    }
  }

  @Override
  public Map getTransfers() {
    // A read-only live view, not a copy, so it reflects later changes.
    return Collections.unmodifiableMap(transfers);
  }

  @Override
  public void updateTransfer(String filePath) {
    Transfer transfer = (Transfer) transfers.get(filePath);
    if (transfer == null) {
      return;
    }
    for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
      TransferListener listener = (TransferListener) it.next();
      if (transfer.status == Transfer.Status.COMPLETED) {
        listener.onTransferCompleted(transfer);
      } else if (transfer.status == Transfer.Status.PAUSED) {
        listener.onTransferPaused(transfer);
      } else {
        listener.onTransferProgress(transfer);
      }
    }
  }

  @Override
  public void cancel(Transfer transfer) {
    // Removing the task first makes its later reports fail the check in setTransfer. cancel only
    // sets a flag, which the task checks between 64 KiB chunks.
    UploadTask task = (UploadTask) tasks.remove(transfer.filePath);
    if (task != null) {
      task.cancel();
    }
    // Listeners are told only if the path was known, and they get the transfer passed in rather
    // than the stored one.
    if (transfers.remove(transfer.filePath) != null) {
      for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
        ((TransferListener) it.next()).onTransferCancelled(transfer);
      }
    }
    stopIfIdle();
  }
}
