package android.support.place.rpc;

/**
 * Stand-in for the TV link library: a value that writes itself into RpcData.
 */
public interface Flattenable {

  void writeToRpcData(RpcData data);

  /**
   * Reads a value back from RpcData.
   */
  interface Creator {
    Flattenable createFromRpcData(RpcData data);
  }
}
