/*
 * UploadService registers this for connectivity changes. Every broadcast, including a loss of
 * network, just retries startPending, which checks the Wi-Fi policy itself.
 */
package com.google.android.youtube.core.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the network change: the waiting uploads may go now.
 */
final class NetworkReceiver extends BroadcastReceiver {

  final UploadService service;

  NetworkReceiver(UploadService service) {
    this.service = service;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    service.startPending();
  }
}
