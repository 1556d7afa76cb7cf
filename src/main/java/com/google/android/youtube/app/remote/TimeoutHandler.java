/*
 * A Handler that turns the controller's delayed PLAYER_STALE message into a TIMEOUT failure; other
 * message codes are ignored. Removing the message before it runs, as onStop() does, cancels the
 * failure.
 */
package com.google.android.youtube.app.remote;

import android.os.Handler;
import android.os.Message;

import com.google.android.youtube.core.L;

final class TimeoutHandler extends Handler {
  final AtHomeRemoteController controller;

  TimeoutHandler(AtHomeRemoteController controller) {
    this.controller = controller;
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
    case AtHomeRemoteController.PLAYER_STALE:
      L.debug();
      // onConnectionStateChanged() retries the connection from this TIMEOUT error state.
      this.controller.setFailure(FailureReason.TIMEOUT);
    }
  }
}
