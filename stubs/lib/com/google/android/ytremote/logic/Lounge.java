package com.google.android.ytremote.logic;

import android.support.place.connector.Broker;
import android.support.place.connector.EventListener;
import android.support.place.connector.FakeScreen;
import android.support.place.rpc.EndpointInfo;
import android.support.place.rpc.RpcContext;
import android.support.place.rpc.RpcData;
import android.support.place.rpc.RpcError;
import android.support.place.rpc.RpcErrorHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the lounge server (see {@link LoungeServer}): the lounge of one screen. It listens
 * to the screen's player events through the broker and passes them, with its queue, to the phones
 * in it. The TV app's screen is idle when its lounge opens.
 */
final class Lounge extends EventListener implements RpcErrorHandler {

  private final Broker broker;
  private final EndpointInfo screen;
  final Set phones = new LinkedHashSet();
  private final List queue = new ArrayList();
  /** The screen's player state code, 4 (stopped) while idle. */
  private int state = 4;
  private String videoId;
  private int currentTime;
  private boolean subtitlesEnabled;

  Lounge(Broker broker, FakeScreen screen) {
    super(broker, new EventListener.Listener());
    this.broker = broker;
    this.screen = new EndpointInfo(screen.getId());
    startListening(this.screen);
  }

  void join(LoungeListener phone) {
    phones.add(phone);
    phone.onQueueChanged(new ArrayList(queue));
    phone.onPlayerStateChanged(state, videoId, currentTime, subtitlesEnabled);
    phone.onConnected();
  }

  void command(String command, Map params) {
    String id = (String) params.get("videoId");
    if ("setVideo".equals(command)) {
      if (!queue.contains(id)) {
        queue.add(id);
        queueChanged();
      }
      RpcData request = new RpcData();
      request.putString("videoId", id);
      request.putInteger("startPosition", ((Integer) params.get("currentTime")).intValue());
      RpcData args = new RpcData();
      args.putRpcData("playRequest", request);
      broker.sendRpc(screen, "requestPlay", args.serialize(), null, this);
    } else if ("addVideo".equals(command)) {
      if (!queue.contains(id)) {
        queue.add(id);
        queueChanged();
      }
    } else if ("removeVideo".equals(command)) {
      if (queue.remove(id)) {
        queueChanged();
      }
    } else if ("setPlaylist".equals(command) || "clearPlaylist".equals(command)) {
      queue.clear();
      if (params.containsKey("videoIds")) {
        queue.addAll((List) params.get("videoIds"));
      }
      queueChanged();
    } else {
      broker.sendRpc(screen, command, toRpcData(params).serialize(), null, this);
    }
  }

  private static RpcData toRpcData(Map params) {
    RpcData data = new RpcData();
    for (Iterator i = params.entrySet().iterator(); i.hasNext();) {
      Map.Entry param = (Map.Entry) i.next();
      String key = (String) param.getKey();
      if (param.getValue() instanceof Integer) {
        data.putInteger(key, ((Integer) param.getValue()).intValue());
      } else if (param.getValue() instanceof Map) {
        data.putRpcData(key, toRpcData((Map) param.getValue()));
      } else {
        data.putString(key, (String) param.getValue());
      }
    }
    return data;
  }

  private void queueChanged() {
    for (Iterator i = new ArrayList(phones).iterator(); i.hasNext();) {
      ((LoungeListener) i.next()).onQueueChanged(new ArrayList(queue));
    }
  }

  /**
   * The screen's player events; each one goes on to the phones.
   */
  @Override
  public byte[] process(String event, byte[] args, RpcContext context, RpcError error) {
    RpcData data = new RpcData(args);
    if ("onPlayerStateChanged".equals(event)) {
      RpcData player = data.getRpcData("state");
      state = player.getInteger("state");
      subtitlesEnabled = player.getBoolean("subtitlesEnabled");
      try {
        videoId = player.getString("videoId");
      } catch (RpcData.KeyNotFoundException e) {
        videoId = null;
      }
    } else if ("onVideoProgress".equals(event)) {
      currentTime = data.getInteger("currentTime");
    }
    for (Iterator i = new ArrayList(phones).iterator(); i.hasNext();) {
      LoungeListener phone = (LoungeListener) i.next();
      if ("onVolumeChanged".equals(event)) {
        phone.onVolumeChanged(data.getInteger("volume"));
      } else {
        phone.onPlayerStateChanged(state, videoId, currentTime, subtitlesEnabled);
      }
    }
    return null;
  }

  /**
   * The screen can't be reached: its phones are told and leave.
   */
  @Override
  public void onError(RpcError error) {
    for (Iterator i = new ArrayList(phones).iterator(); i.hasNext();) {
      ((LoungeListener) i.next()).onError(LoungeServer.CONNECTION_ERROR);
    }
    phones.clear();
  }
}
