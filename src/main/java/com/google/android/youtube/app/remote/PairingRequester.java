/*
 * Pairs synchronously on the calling thread: the current account name and the code go to
 * PairingServer, and the callback runs before request returns. Both outcomes echo the code as the
 * callback key.
 */
package com.google.android.youtube.app.remote;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.ytremote.logic.PairingServer;
import com.google.android.ytremote.model.PairedScreen;
import com.google.android.ytremote.model.PairingCode;

/**
 * Pairs the user (signed in or not) with the screen showing a PairingCode; the response is the
 * saved DiscoveredDevice, and a code no screen shows is an error.
 */
public final class PairingRequester implements Requester {

  private final PairingServer server;
  private final UserAuthorizer userAuthorizer;

  public PairingRequester(PairingServer server, UserAuthorizer userAuthorizer) {
    this.server = Preconditions.checkNotNull(server, "server cannot be null");
    this.userAuthorizer = Preconditions.checkNotNull(userAuthorizer,
        "userAuthorizer cannot be null");
  }

  @Override
  public void request(Object code, Callback callback) {
    // The key must be a PairingCode, or the cast throws ClassCastException before the server is
    // asked.
    PairedScreen screen = server.pair(userAuthorizer.getAccountName(), (PairingCode) code);
    if (screen == null) {
      // A null screen becomes an IllegalArgumentException passed to onError, not thrown.
      callback.onError(code, new IllegalArgumentException("no screen shows the code " + code));
    } else {
      // Built with the two-argument constructor, so the device counts as saved: isDiscovered is
      // false and its id is the paired screen's id.
      callback.onResponse(code, new DiscoveredDevice(screen.getInfo(), screen.getId()));
    }
  }
}
