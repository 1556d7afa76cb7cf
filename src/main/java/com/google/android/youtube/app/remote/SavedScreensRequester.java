/*
 * Adapts the PairingServer's list of paired screens to the Requester interface. The account comes
 * from the UserAuthorizer at the moment of the request, and each screen becomes a
 * DiscoveredDevice.
 */
package com.google.android.youtube.app.remote;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.ytremote.logic.PairingServer;
import com.google.android.ytremote.model.PairedScreen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fetches the screens the user (signed in or not) has paired, as saved DiscoveredDevices; the
 * request is ignored.
 */
public final class SavedScreensRequester implements Requester {

  private final PairingServer server;
  private final UserAuthorizer userAuthorizer;

  public SavedScreensRequester(PairingServer server, UserAuthorizer userAuthorizer) {
    this.server = Preconditions.checkNotNull(server, "server cannot be null");
    this.userAuthorizer = Preconditions.checkNotNull(userAuthorizer,
        "userAuthorizer cannot be null");
  }

  @Override
  public void request(Object request, Callback callback) {
    List devices = new ArrayList();
    // The current account name picks whose screens are fetched; the request object plays no part
    // in it.
    for (Iterator i = server.getScreens(userAuthorizer.getAccountName()).iterator();
        i.hasNext();) {
      PairedScreen screen = (PairedScreen) i.next();
      // Each screen becomes a DiscoveredDevice built from its info and id, in the order the server
      // returns them.
      devices.add(new DiscoveredDevice(screen.getInfo(), screen.getId()));
    }
    // The answer goes out on the calling thread before request returns. No paired screens gives an
    // empty list. An exception from getScreens leaves this method instead of reaching
    // callback.onError.
    callback.onResponse(request, devices);
  }
}
