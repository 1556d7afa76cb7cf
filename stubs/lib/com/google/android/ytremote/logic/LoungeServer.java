package com.google.android.ytremote.logic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.place.connector.FakeScreen;

import com.google.android.ytremote.model.SsdpId;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TV app's lounge server, a server that commands the screens running the TV app.
 * A phone joins a screen's lounge by the screen's SSDP id; the lounge keeps the screen's queue,
 * relays the phones' commands to the screen, and tells every phone in it of the screen's player
 * and of the queue. The screens are those the loopback discovery finds (see {@link SsdpDiscovery}),
 * reached through the place's broker with the TV link's player RPCs. Every call is answered later
 * on the main looper; a screen that can't be reached is the error LoungeServerConnectionError.
 *
 * <p>Commands: setVideo (videoId, currentTime: plays the video, queued at the end if it wasn't),
 * addVideo and removeVideo (videoId), setPlaylist (videoIds, a List), clearPlaylist; any other
 * command is the screen's player RPC of that name with the same arguments (play, pause, stop,
 * seekTo with time, setVolume with volume, setSubtitleTrack with subtitleTrack, a Map).
 */
public final class LoungeServer implements Handler.Callback {

  static final String CONNECTION_ERROR = "LoungeServerConnectionError";

  private static final int JOIN = 0;
  private static final int LEAVE = 1;
  private static final int COMMAND = 2;

  private final Handler handler = new Handler(Looper.getMainLooper(), this);
  private final SsdpDiscovery network;
  /** The lounges by screen id. */
  private final Map lounges = new HashMap();

  public LoungeServer(SsdpDiscovery network) {
    this.network = network;
  }

  /**
   * Joins the phone to the screen's lounge: it hears onConnected and the lounge's state, or
   * onError when the screen isn't there.
   */
  public void connect(SsdpId screenId, LoungeListener phone) {
    handler.obtainMessage(JOIN, new Object[] {screenId, phone}).sendToTarget();
  }

  public void disconnect(SsdpId screenId, LoungeListener phone) {
    handler.obtainMessage(LEAVE, new Object[] {screenId, phone}).sendToTarget();
  }

  /**
   * @param params the command's arguments by name: Strings, Integers, a List or a Map
   */
  public void send(SsdpId screenId, String command, Map params) {
    handler.obtainMessage(COMMAND, new Object[] {screenId, command, params}).sendToTarget();
  }

  @Override
  public boolean handleMessage(Message msg) {
    Object[] args = (Object[]) msg.obj;
    Lounge lounge = getLounge(args[0].toString());
    if (msg.what == JOIN) {
      if (lounge == null) {
        ((LoungeListener) args[1]).onError(CONNECTION_ERROR);
      } else {
        lounge.join((LoungeListener) args[1]);
      }
    } else if (lounge != null && msg.what == LEAVE) {
      lounge.phones.remove(args[1]);
    } else if (lounge != null) {
      lounge.command((String) args[1], (Map) args[2]);
    }
    return true;
  }

  /**
   * @return the lounge of the screen, opened on first use; null when no such screen is there
   */
  private Lounge getLounge(String screenId) {
    FakeScreen screen = network.find(screenId);
    Lounge lounge = (Lounge) lounges.get(screenId);
    if (screen != null && lounge == null) {
      lounge = new Lounge(network.getBroker(), screen);
      lounges.put(screenId, lounge);
    }
    return screen == null ? null : lounge;
  }
}
