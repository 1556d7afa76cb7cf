/*
 * Gives PlayRequest an RPC creator that hands the whole reader to a PlayRequest constructor, with
 * no key reading done here.
 */
package com.google.android.youtube.athome.app.common;

import android.support.place.rpc.Flattenable;

import com.google.android.youtube.athome.common.RpcCreator;
import com.google.android.youtube.athome.common.RpcDataReader;

final class PlayRequestCreator extends RpcCreator {

  @Override
  public Flattenable createFlattenable(RpcDataReader data) {
    return new PlayRequest(data);
  }
}
