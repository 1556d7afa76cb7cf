package com.google.android.ytremote.logic;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.place.api.broker.BrokerManager;
import android.support.place.connector.Broker;
import android.support.place.connector.FakeScreen;

import com.google.android.ytremote.model.AppStatus;
import com.google.android.ytremote.model.DeviceInfo;
import com.google.android.ytremote.model.SsdpId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the TV pairing library's SSDP search of the local network and for the app status
 * a device answers at its status URI. The network here is the loopback place of the TV link
 * library: a search finds each of its {@link FakeScreen}s that runs the TV app (those showing a
 * pairing code), later on the main looper, as a device whose SSDP id is the screen's endpoint id;
 * the TV app of a screen that is there runs (status 1).
 */
public final class SsdpDiscovery implements Handler.Callback {

  private static final int RUNNING = 1;

  private final Handler handler = new Handler(Looper.getMainLooper(), this);
  private final BrokerManager place;

  public SsdpDiscovery(BrokerManager place) {
    this.place = place;
  }

  /**
   * Searches once; the listener hears of each device found.
   */
  public void search(DeviceListener listener) {
    handler.obtainMessage(0, listener).sendToTarget();
  }

  /**
   * @return the status of the TV app at the URI, or null when no device answers there
   */
  public AppStatus getAppStatus(Uri statusUri) {
    return find(statusUri.getHost()) == null ? null : new AppStatus(RUNNING);
  }

  @Override
  public boolean handleMessage(Message msg) {
    for (Iterator i = findAll().iterator(); i.hasNext();) {
      ((DeviceListener) msg.obj).onDeviceFound(toDeviceInfo((FakeScreen) i.next()));
    }
    return true;
  }

  /** @return the FakeScreens on the network that run the TV app */
  List findAll() {
    List screens = new ArrayList();
    for (Iterator i = place.getScreens().iterator(); i.hasNext();) {
      FakeScreen screen = (FakeScreen) i.next();
      if (screen.getPairingCode() != null) {
        screens.add(screen);
      }
    }
    return screens;
  }

  /** @return the link to the screens, null while the place isn't connected */
  Broker getBroker() {
    return place.getBroker();
  }

  FakeScreen find(String id) {
    for (Iterator i = findAll().iterator(); i.hasNext();) {
      FakeScreen screen = (FakeScreen) i.next();
      if (screen.getId().equals(id)) {
        return screen;
      }
    }
    return null;
  }

  static DeviceInfo toDeviceInfo(FakeScreen screen) {
    return new DeviceInfo(new SsdpId(screen.getId()), screen.getName(),
        Uri.parse("http://" + screen.getId() + "/apps/tv"));
  }
}
