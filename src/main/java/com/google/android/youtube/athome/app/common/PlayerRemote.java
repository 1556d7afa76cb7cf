/*
 * Sends player commands and queries to one remote endpoint through a Broker, and can subscribe to
 * that endpoint's events. Each method packs its arguments into a fresh RpcData under fixed key
 * names, serializes it and calls sendRpc with a method name the remote side must recognize.
 * Commands pass a null result handler, so only the error handler hears back. The get* queries pass
 * a RemoteResultHandler, which reads the "_result" key and hands the value to the caller's
 * callback. At most one RemoteEventListener is held at a time.
 */
package com.google.android.youtube.athome.app.common;

import android.support.place.connector.Broker;
import android.support.place.rpc.EndpointInfo;
import android.support.place.rpc.RpcData;
import android.support.place.rpc.RpcErrorHandler;

/**
 * A local instance representing a remote YouTube client.
 */
public final class PlayerRemote {

  /**
   * Set only in the constructor and used by every call.
   */
  private Broker broker;
  private EndpointInfo endpoint;
  /**
   * Null when not listening; startListening replaces it and stopListening clears it.
   */
  private RemoteEventListener listener;

  public PlayerRemote(Broker broker, EndpointInfo endpoint) {
    this.broker = broker;
    this.endpoint = endpoint;
  }

  public void playVideo(String videoId, RpcErrorHandler errorHandler) {
    RpcData args = new RpcData();
    args.putString("videoId", videoId);

    broker.sendRpc(endpoint, "playYouTubeVideo",
        args.serialize(), null, errorHandler);
  }

  public void play(RpcErrorHandler errorHandler) {
    RpcData args = new RpcData();

    broker.sendRpc(endpoint, "play",
        args.serialize(), null, errorHandler);
  }

  public void pause(RpcErrorHandler errorHandler) {
    RpcData args = new RpcData();

    broker.sendRpc(endpoint, "pause",
        args.serialize(), null, errorHandler);
  }

  public void stop(RpcErrorHandler errorHandler) {
    RpcData args = new RpcData();

    broker.sendRpc(endpoint, "stop",
        args.serialize(), null, errorHandler);
  }

  public void seekTo(int time, RpcErrorHandler errorHandler) {
    RpcData args = new RpcData();
    args.putInteger("time", time);

    broker.sendRpc(endpoint, "seekTo",
        args.serialize(), null, errorHandler);
  }

  public void reportAdClickthrough(RpcErrorHandler errorHandler) {
    RpcData args = new RpcData();

    broker.sendRpc(endpoint, "reportAdClickthrough",
        args.serialize(), null, errorHandler);
  }

  public void getPlayerState(PlayerStateCallback callback, RpcErrorHandler errorHandler) {
    RpcData args = new RpcData();
    // The request type tag tells the handler to read "_result" as an AtHomePlayerState and to cast
    // the callback to PlayerStateCallback.
    RemoteResultHandler resultHandler =
        new RemoteResultHandler(this, RemoteResultHandler.GET_PLAYER_STATE, callback);

    broker.sendRpc(endpoint, "getPlayerState",
        args.serialize(), resultHandler, errorHandler);
  }

  public void getVolume(VolumeCallback callback, RpcErrorHandler errorHandler) {
    RpcData args = new RpcData();
    RemoteResultHandler resultHandler =
        new RemoteResultHandler(this, RemoteResultHandler.GET_VOLUME, callback);

    broker.sendRpc(endpoint, "getVolume",
        args.serialize(), resultHandler, errorHandler);
  }

  public void setVolume(int volume, RpcErrorHandler errorHandler) {
    RpcData args = new RpcData();
    args.putInteger("volume", volume);

    broker.sendRpc(endpoint, "setVolume",
        args.serialize(), null, errorHandler);
  }

  public void getScreenName(ScreenNameCallback callback, RpcErrorHandler errorHandler) {
    RpcData args = new RpcData();
    RemoteResultHandler resultHandler =
        new RemoteResultHandler(this, RemoteResultHandler.GET_SCREEN_NAME, callback);

    broker.sendRpc(endpoint, "getScreenName",
        args.serialize(), resultHandler, errorHandler);
  }

  public void setSubtitleTrack(AtHomeSubtitleTrack subtitleTrack, RpcErrorHandler errorHandler) {
    RpcData args = new RpcData();
    // The track travels as a nested Flattenable under the subtitleTrack key.
    args.putFlattenable("subtitleTrack", subtitleTrack);

    broker.sendRpc(endpoint, "setSubtitleTrack",
        args.serialize(), null, errorHandler);
  }

  public void requestPlay(PlayRequest request, RpcErrorHandler errorHandler) {
    RpcData args = new RpcData();
    args.putFlattenable("playRequest", request);

    broker.sendRpc(endpoint, "requestPlay",
        args.serialize(), null, errorHandler);
  }

  public void startListening(PlayerEventListener listener) {
    // Stopping first means a second call drops the earlier listener instead of leaving two
    // subscriptions on the same endpoint.
    stopListening();

    this.listener = new RemoteEventListener(this, broker, listener);
    this.listener.startListening(endpoint);
  }

  public void stopListening() {
    // Calling this when not listening, or twice, does nothing because of the null check.
    if (this.listener != null) {
      this.listener.stopListening();
      this.listener = null;
    }
  }
}
