/*
 * The lists and sets here are shared with the helper objects built in the constructor:
 * ControllerHandler runs the timed work, DiscoveredDeviceListener shares pendingDevices, and
 * DeviceRemovalListener takes removals. start queues the handler's messages and arms the 10 s
 * check on pendingDevices; stop drops every queued message. connect and pair report through their
 * own callbacks. Additions and removals reach screen listeners by runnables posted to the handler,
 * so they arrive after the current message finishes.
 */
package com.google.android.youtube.app.remote;

import android.util.Pair;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.utils.NetworkStatus;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.ytremote.logic.DeviceListener;
import com.google.android.ytremote.model.DeviceInfo;
import com.google.android.ytremote.model.PairingCode;
import com.google.android.ytremote.model.SsdpId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the lists of TV devices: those discovery finds on the local network (searched every 5 s;
 * those not seen again within 10 s of a start are checked by their app status) and the saved ones
 * of the pairing server (fetched every 5 s). Screen listeners hear of each device added or
 * removed. Built, used and told on the main thread.
 */
public final class DeviceController {

  private static final long CONNECT_TIMEOUT_MILLIS = 10000;

  /**
   * Guards start against a second run; stop clears it so a later start arms everything again.
   */
  boolean running;
  final ControllerHandler handler;
  final DeviceListener discoveryListener;
  /** The SSDP ids being connected to, true once seen. */
  final Map<SsdpId, Boolean> verifiedDevices = new HashMap<SsdpId, Boolean>();
  /**
   * Copy-on-write lists: they can be iterated from callbacks or posted runnables while another
   * step changes them, without ConcurrentModificationException.
   */
  final CopyOnWriteArrayList<DiscoveredDevice> savedDevices =
      new CopyOnWriteArrayList<DiscoveredDevice>();
  final Collection<DiscoveredDevice> discoveredDevices =
      new CopyOnWriteArrayList<DiscoveredDevice>();
  /** The saved and the discovered devices. */
  final Collection<DiscoveredDevice> devices = new CopyOnWriteArrayList<DiscoveredDevice>();
  final CopyOnWriteArrayList<RemoteScreenListener> listeners =
      new CopyOnWriteArrayList<RemoteScreenListener>();

  /**
   * A plain HashSet shared with the discovery listener and carried by the delayed message, so all
   * three see one set.
   */
  private final Set<DiscoveredDevice> pendingDevices = new HashSet<DiscoveredDevice>();
  private final DeviceConnector connector;
  private final Requester screensRequester;
  private final Requester pairingRequester;
  private final DeviceRemovalCallback removalListener = new DeviceRemovalListener(this);

  /**
   * @param statusRequester answers a device's status request with its AppStatus
   * @param screensRequester answers null with the List of saved DiscoveredDevices
   * @param pairingRequester answers a PairingCode with the DiscoveredDevice paired
   */
  public DeviceController(NetworkStatus networkStatus, DeviceConnector connector,
      RemoteSession session, Requester statusRequester, Requester screensRequester,
      Requester pairingRequester) {
    this.connector = Preconditions.checkNotNull(connector, "connector cannot be null");
    this.screensRequester = Preconditions.checkNotNull(screensRequester,
        "screensRequester cannot be null");
    this.pairingRequester = Preconditions.checkNotNull(pairingRequester,
        "pairingRequester cannot be null");
    this.handler = new ControllerHandler(this, networkStatus, connector,
        Preconditions.checkNotNull(session, "session cannot be null"), statusRequester);
    this.discoveryListener = new DiscoveredDeviceListener(this, pendingDevices);
  }

  public void start() {
    if (!running) {
      running = true;
      // Every device found before goes back into the pending set so the delayed check can reach
      // it; the set ignores duplicates.
      pendingDevices.addAll(discoveredDevices);
      handler.sendEmptyMessage(0);
      handler.sendEmptyMessage(1);
      // The set itself, not a copy, rides in the message, so removals made in the next 10 s show
      // when it is handled.
      handler.sendMessageDelayed(handler.obtainMessage(2, pendingDevices), 10000);
    }
  }

  public void stop() {
    running = false;
    // A null token removes every callback and message of the handler, including connect timeouts
    // and posted add or remove notices not yet run.
    handler.removeCallbacksAndMessages(null);
  }

  public void addListener(RemoteScreenListener listener) {
    listeners.add(Preconditions.checkNotNull(listener, "listener cannot be null"));
  }

  public void removeListener(RemoteScreenListener listener) {
    listeners.remove(listener);
  }

  public List<DiscoveredDevice> getDevices() {
    return new ArrayList<DiscoveredDevice>(devices);
  }

  /**
   * Searches for the device; the callback hears of it, or of a failure after 10 s.
   */
  public void connect(SsdpId deviceId, ConnectCallback callback) {
    // Marks the id unseen; an entry already there is reset to false.
    verifiedDevices.put(deviceId, false);
    DeviceConnectListener listener = new DeviceConnectListener(this, deviceId, callback);
    // The timeout is queued before discover is called, and stop drops it like every other message.
    handler.sendMessageDelayed(handler.obtainMessage(3, listener.timeout),
        CONNECT_TIMEOUT_MILLIS);
    connector.discover(listener);
  }

  /**
   * Pairs the screen showing the code; the callback gets the code and the saved device.
   */
  public void pair(PairingCode code, Callback callback) {
    // With PairingRequester behind pairingRequester, the answer is a DiscoveredDevice built as
    // saved, so isDiscovered is false.
    pairingRequester.request(code, new PairingResultCallback(this, callback));
  }

  /**
   * Without a network the discovered devices can't be reached: they are dropped until discovery
   * finds them again.
   */
  static void forgetDiscoveredDevices(DeviceController controller) {
    // CopyOnWriteArrayList iterators read a snapshot, so every device present when the loop starts
    // is visited even if a removal changes the list meanwhile.
    for (Iterator<DiscoveredDevice> i = controller.discoveredDevices.iterator(); i.hasNext();) {
      controller.forgetDevice(i.next());
    }
  }

  void refreshScreens() {
    // The key is null; the callback gets the list of saved devices.
    screensRequester.request(null, new AvailableScreensCallback(this));
  }

  void removeDevice(DiscoveredDevice device) {
    removalListener.onDeviceRemoved(device);
  }

  void forgetDevice(DiscoveredDevice device) {
    // Taken out of pendingDevices too, so the shared set no longer holds it when the delayed
    // message is handled.
    pendingDevices.remove(device);
    removeDevice(device);
  }

  void notifyDeviceAdded(DiscoveredDevice device) {
    // Posted rather than called, so listeners hear of the device after the current handler message
    // returns, in posting order.
    handler.post(new DeviceAddedNotifier(this, device));
  }

  void notifyDeviceRemoved(DiscoveredDevice device) {
    handler.post(new DeviceRemovedNotifier(this, device));
  }

  /**
   * @return the name the device was saved under, else the name it reports
   */
  String getNameFor(DeviceInfo info) {
    // Matching is by SSDP id only, and the first saved copy found wins. Example: a device
    // reporting its own name but saved under another shows the saved one; with no saved devices
    // the reported name is returned.
    for (DiscoveredDevice saved : savedDevices) {
      if (saved.getInfo().getSsdpId().equals(info.getSsdpId())) {
        return saved.getName();
      }
    }
    return info.getName();
  }
}
