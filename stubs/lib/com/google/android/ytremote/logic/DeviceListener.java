package com.google.android.ytremote.logic;

import com.google.android.ytremote.model.DeviceInfo;

/**
 * Stand-in for the outside TV pairing library: told of each device a discovery finds.
 */
public interface DeviceListener {
  void onDeviceFound(DeviceInfo deviceInfo);
}
