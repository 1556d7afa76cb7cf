/*
 * Merges a freshly loaded list of screens into the controller's saved devices. Saved screens
 * missing from the new list are removed, and new ones are added to savedDevices and devices and
 * announced to listeners.
 */
package com.google.android.youtube.app.remote;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class AvailableScreensCallback implements Callback {
  final DeviceController controller;

  AvailableScreensCallback(DeviceController controller ) {
    this.controller = controller;
  }

  @Override
  public void onError(Object request, Exception exception) {
    // On an error the message is only logged; the saved list is left unchanged.
    L.error("Error loading available screens", exception);
  }

  @Override
  public void onResponse(Object request, Object response) {
    List<DiscoveredDevice> screens = (List<DiscoveredDevice>) response;
    CopyOnWriteArrayList<DiscoveredDevice> knownScreens = this.controller.savedDevices;
    // Fast path: if the lists have the same size and match element by element in order, nothing is
    // done. Example: [A, B] against [B, A] fails this check, but the merge that follows then
    // changes nothing.
    boolean noChanges = knownScreens.size() == screens.size();
    if (noChanges) {
      for (int i = 0; i < knownScreens.size(); i++) {
        DiscoveredDevice knownScreen = knownScreens.get(i);
        DiscoveredDevice screen = screens.get(i);
        if (!knownScreen.equals(screen)) {
          noChanges = false;
          break;
        }
      }
    }
    if (noChanges) {
      return;
    }
    // The merge runs while holding the controller's lock. Iterating a CopyOnWriteArrayList walks a
    // snapshot, so removals made inside the loop don't disturb it.
    synchronized (this.controller) {
      for (DiscoveredDevice screen : this.controller.savedDevices) {
        if (!screens.contains(screen)) {
          this.controller.removeDevice(screen);
        }
      }
      for (DiscoveredDevice screen : screens) {
        if (!this.controller.savedDevices.contains(screen)) {
          this.controller.savedDevices.add(screen);
          this.controller.devices.add(screen);
          this.controller.notifyDeviceAdded(screen);
        }
      }
    }
  }
}
