/*
 * Base for this program's RPC creators: it wraps incoming RpcData in an RpcDataReader and lets
 * each subclass build its object from that reader.
 */
package com.google.android.youtube.athome.common;

import android.support.place.rpc.Flattenable;
import android.support.place.rpc.RpcData;

public abstract class RpcCreator implements Flattenable.Creator {

  @Override
  public final Flattenable createFromRpcData(RpcData rpcData) {
    return createFlattenable(new RpcDataReader(rpcData));
  }

  protected abstract Flattenable createFlattenable(RpcDataReader data);
}
