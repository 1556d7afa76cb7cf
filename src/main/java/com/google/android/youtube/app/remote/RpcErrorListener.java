/*
 * The shared handler for every failed RPC call: it logs the error and marks the controller failed
 * with DISCONNECTED, whatever the error was.
 */
package com.google.android.youtube.app.remote;

import android.support.place.rpc.RpcError;
import android.support.place.rpc.RpcErrorHandler;

import com.google.android.youtube.core.L;

final class RpcErrorListener implements RpcErrorHandler {
  final AtHomeRemoteController controller;

  RpcErrorListener(AtHomeRemoteController controller) {
    this.controller = controller;
  }

  @Override
  public void onError(RpcError error) {
    L.debug("RPC error: " + error);
    this.controller.setFailure(FailureReason.DISCONNECTED);
  }
}
