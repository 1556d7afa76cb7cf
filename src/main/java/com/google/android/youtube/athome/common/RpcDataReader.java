/*
 * Wraps RpcData so that decoding code can read optional keys, turning a KeyNotFoundException into
 * a default chosen by the caller, or into null.
 */
package com.google.android.youtube.athome.common;

import android.support.place.rpc.Flattenable;
import android.support.place.rpc.RpcData;

public final class RpcDataReader {

  private final RpcData rpcData;

  public RpcDataReader(RpcData rpcData) {
    this.rpcData = rpcData;
  }

  public boolean getBooleanOr(String key, boolean defaultValue) {
    // Only a missing key is caught; any other exception from RpcData still reaches the caller.
    try {
      return rpcData.getBoolean(key);
    } catch (RpcData.KeyNotFoundException e) {
      return defaultValue;
    }
  }

  public int getIntegerOr(String key, int defaultValue) {
    try {
      return rpcData.getInteger(key);
    } catch (RpcData.KeyNotFoundException e) {
      return defaultValue;
    }
  }

  public String getStringOrNull(String key) {
    try {
      return rpcData.getString(key);
    } catch (RpcData.KeyNotFoundException e) {
      return null;
    }
  }

  /**
   * The creator is passed through to RpcData to decode the nested value; a missing key gives null.
   */
  public Flattenable getFlattenableOrNull(String key, Flattenable.Creator creator) {
    try {
      return rpcData.getFlattenable(key, creator);
    } catch (RpcData.KeyNotFoundException e) {
      return null;
    }
  }
}
