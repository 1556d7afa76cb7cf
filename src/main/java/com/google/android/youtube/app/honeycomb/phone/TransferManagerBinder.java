/*
 * Keeps MyUploadsActivity's transferManager set to the bound upload service while connected, and
 * null after unbinding. Code that uses it has to check for null.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.core.transfer.TransferController;
import com.google.android.youtube.core.utils.ServiceBinder;

/**
 * Hands the upload service to the uploads screen while connected.
 */
final class TransferManagerBinder extends ServiceBinder {

  final MyUploadsActivity activity;

  TransferManagerBinder(MyUploadsActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void onConnected(Object service) {
    activity.transferManager = (TransferController) service;
  }

  @Override
  protected void onUnbinding(Object service) {
    activity.transferManager = null;
  }
}
