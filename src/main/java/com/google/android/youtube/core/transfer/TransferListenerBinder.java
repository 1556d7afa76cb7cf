/*
 * Ties a listener's registration with UploadService to the lifetime of the binding.
 */
package com.google.android.youtube.core.transfer;

import com.google.android.youtube.core.utils.ServiceBinder;

/**
 * Registers a listener with the upload service while connected.
 */
final class TransferListenerBinder extends ServiceBinder {

  private final TransferListener listener;

  TransferListenerBinder(TransferListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onConnected(Object service) {
    ((UploadService) service).addListener(listener);
    // The listener is registered before it hears that the transfers are loaded, so it already gets
    // changes when it reads getTransfers.
    listener.onTransfersLoaded();
  }

  @Override
  protected void onUnbinding(Object service) {
    ((UploadService) service).removeListener(listener);
  }
}
