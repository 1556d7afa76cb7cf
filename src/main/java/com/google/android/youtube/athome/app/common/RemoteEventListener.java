package com.google.android.youtube.athome.app.common;

import android.support.place.connector.Broker;
import android.support.place.connector.EventListener;
import android.support.place.rpc.RpcContext;
import android.support.place.rpc.RpcData;
import android.support.place.rpc.RpcError;

import com.google.android.youtube.athome.common.AtHomeVideoInfo;

/**
 * Subclass of EventListener that acts as a proxy, forwarding incoming events to a registered
 * PlayerEventListener object. The right Flattenable is created so that clients will receive an
 * object from the method.
 */
final class RemoteEventListener extends EventListener {

  /**
   * Receives the decoded events. The same object is also passed to the superclass constructor.
   */
  private PlayerEventListener listener;
  final PlayerRemote remote;

  /**
   * Creates a new RemoteEventListener for the given remote. Events arrive through the supplied
   * broker and player callbacks go to the supplied listener.
   */
  public RemoteEventListener(PlayerRemote remote, Broker broker, PlayerEventListener listener) {
    super(broker, listener);

    this.remote = remote;
    this.listener = listener;
  }

  /**
   * Event listener process method. Creates the valid Flattenables and calls the
   * corresponding on*() callbacks on listener.
   */
  @Override
  public byte[] process(String name, byte[] args, RpcContext context, RpcError error) {
    // The branches below read with RpcData directly, so a missing key raises KeyNotFoundException
    // instead of falling back to a default.
    RpcData data = new RpcData(args);

    // Event names and argument keys must match what the remote player sends. The screen name, for
    // example, arrives under "name".
    if ("onPlayerStateChanged".equals(name)) {
      AtHomePlayerState playerState =
          (AtHomePlayerState) data
              .getFlattenable("state", AtHomePlayerState.RPC_CREATOR);
      listener.onPlayerStateChanged(playerState, context);
    } else if ("onVideoProgress".equals(name)) {
      int time = data.getInteger("currentTime");
      listener.onVideoProgress(time, context);
    } else if ("onVolumeChanged".equals(name)) {
      int volume = data.getInteger("volume");
      listener.onVolumeChanged(volume, context);
    } else if ("onScreenNameChanged".equals(name)) {
      String screenName = data.getString("name");
      listener.onScreenNameChanged(screenName, context);
    } else if ("onVideoInfoChanged".equals(name)) {
      AtHomeVideoInfo videoInfo =
          (AtHomeVideoInfo) data.getFlattenable("videoInfo", AtHomeVideoInfo.RPC_CREATOR);
      listener.onVideoInfoChanged(videoInfo, context);
    } else {
      // Event names not handled here go to EventListener's own handling, and its result is
      // returned.
      return super.process(name, args, context, error);
    }

    // Handled events return no payload.
    return null;
  }
}
