package com.google.android.ytremote.logic;

import android.support.place.connector.FakeScreen;

import com.google.android.ytremote.model.PairedScreen;
import com.google.android.ytremote.model.PairingCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the pairing server of the TV pairing library. Each screen of the network (see
 * {@link SsdpDiscovery}) shows a pairing code; a code pairs the user with the screen showing it,
 * under a new pairing id. Each user's paired screens are kept in memory; a user is known by the
 * account name, null when signed out.
 */
public final class PairingServer {

  private final SsdpDiscovery network;
  private final Map screens = new HashMap();
  private int pairings;

  public PairingServer(SsdpDiscovery network) {
    this.network = network;
  }

  /**
   * @return the screen showing the code, now paired with the user in place of an earlier pairing
   *     of it, or null when no screen shows the code
   */
  public synchronized PairedScreen pair(String user, PairingCode code) {
    for (Iterator i = network.findAll().iterator(); i.hasNext();) {
      FakeScreen screen = (FakeScreen) i.next();
      if (screen.getPairingCode().equals(code.toString())) {
        PairedScreen paired = new PairedScreen("pairing-" + ++pairings,
            SsdpDiscovery.toDeviceInfo(screen));
        List list = getList(user);
        for (Iterator j = list.iterator(); j.hasNext();) {
          if (((PairedScreen) j.next()).getInfo().getSsdpId().equals(
              paired.getInfo().getSsdpId())) {
            j.remove();
          }
        }
        list.add(paired);
        return paired;
      }
    }
    return null;
  }

  /**
   * @return the user's paired screens, in the order paired
   */
  public synchronized List getScreens(String user) {
    return new ArrayList(getList(user));
  }

  private List getList(String user) {
    List list = (List) screens.get(user);
    if (list == null) {
      list = new ArrayList();
      screens.put(user, list);
    }
    return list;
  }
}
