package com.google.android.youtube.athome.app.common;

import android.support.place.rpc.RpcData;
import android.support.place.rpc.RpcResultHandler;

import com.google.android.youtube.athome.common.AtHomeVideoInfo;

final class RemoteResultHandler implements RpcResultHandler {

  /**
   * These values only need to be distinct. onResult switches on them to choose both how to decode
   * the reply and which callback interface to use.
   */
  static final int GET_PLAYER_STATE = 7;
  static final int GET_VOLUME = 10;
  static final int GET_SCREEN_NAME = 13;
  static final int GET_CURRENT_VIDEO_INFO = 16;

  final PlayerRemote remote;
  /**
   * Its type has to match requestType. A mismatched pair fails with ClassCastException in
   * onResult.
   */
  private Object callback;
  private int requestType;

  public RemoteResultHandler(PlayerRemote remote, int requestType, Object callback) {
    this.remote = remote;
    this.requestType = requestType;
    this.callback = callback;
  }

  /**
   * Result handler implementation.  Handles the given arg byte array based on the requestType of
   * the result handler. The returned value is read from the "_result" key.
   */
  @Override
  public void onResult(byte[] args) {
    // Every reply carries its value under "_result". Unknown request types are ignored.
    switch (requestType) {
      case GET_PLAYER_STATE: {
        AtHomePlayerState playerState =
            (AtHomePlayerState) new RpcData(args).getFlattenable("_result", AtHomePlayerState.RPC_CREATOR);
        PlayerStateCallback playerStateCallback = (PlayerStateCallback) callback;
        playerStateCallback.onState(playerState);
        break;
      }
      case GET_VOLUME: {
        int volume = new RpcData(args).getInteger("_result");
        VolumeCallback volumeCallback = (VolumeCallback) callback;
        volumeCallback.onVolume(volume);
        break;
      }
      case GET_SCREEN_NAME: {
        String screenName = new RpcData(args).getString("_result");
        ScreenNameCallback screenNameCallback = (ScreenNameCallback) callback;
        screenNameCallback.onScreenName(screenName);
        break;
      }
      case GET_CURRENT_VIDEO_INFO: {
        // The video info is read but not delivered to any callback.
        new RpcData(args).getFlattenable("_result", AtHomeVideoInfo.RPC_CREATOR);
        break;
      }
      default:
        break;
    }
  }
}
