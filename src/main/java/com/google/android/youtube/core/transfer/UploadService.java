package com.google.android.youtube.core.transfer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.youtube.core.utils.ServiceBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The service that holds the user's uploads while they transfer, and tells the bound screens of
 * their changes.
 */
public final class UploadService extends Service implements TransferController {

  private final Map transfers = new LinkedHashMap();
  private final List listeners = new ArrayList();

  /**
   * Binds the service; once connected, the listener hears its transfers until unbound.
   */
  public static ServiceBinder bind(Context context, TransferListener listener) {
    ServiceBinder binder = new TransferListenerBinder(listener);
    binder.bind(context, UploadService.class);
    return binder;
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

  @Override
  public Map getTransfers() {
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
    if (transfers.remove(transfer.filePath) != null) {
      for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
        ((TransferListener) it.next()).onTransferCancelled(transfer);
      }
    }
  }
}
