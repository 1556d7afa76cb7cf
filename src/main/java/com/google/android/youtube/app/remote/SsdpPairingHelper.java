package com.google.android.youtube.app.remote;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.youtube.core.async.Callback;
import com.google.android.ytremote.model.SsdpId;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * Pairs the app with a TV screen known by its SSDP id. Discovery reports each screen it finds
 * through {@link #onScreenFound}; a pairing request is answered with the screen (a
 * {@link NamedScreen}) once its id has been seen, or with a TimeoutException after 10 s.
 */
public final class SsdpPairingHelper implements Handler.Callback {

  private static final long TIMEOUT_MILLIS = 10000;

  private final Handler handler = new Handler(Looper.getMainLooper(), this);
  private final Map screens = new HashMap();
  private final Map pending = new HashMap();

  public void pair(SsdpId id, Callback callback) {
    NamedScreen screen = (NamedScreen) screens.get(id);
    if (screen != null) {
      callback.onResponse(id, screen);
    } else {
      pending.put(id, callback);
      handler.sendMessageDelayed(handler.obtainMessage(0, id), TIMEOUT_MILLIS);
    }
  }

  public void onScreenFound(SsdpId id, NamedScreen screen) {
    screens.put(id, screen);
    Callback callback = (Callback) pending.remove(id);
    if (callback != null) {
      handler.removeMessages(0, id);
      callback.onResponse(id, screen);
    }
  }

  @Override
  public boolean handleMessage(Message msg) {
    Callback callback = (Callback) pending.remove(msg.obj);
    if (callback != null) {
      callback.onError(msg.obj, new TimeoutException("no screen " + msg.obj + " found"));
    }
    return true;
  }
}
