package android.support.place.rpc;

/**
 * Stand-in for the TV link library: gets the serialized reply of an RPC.
 */
public interface RpcResultHandler {
  void onResult(byte[] result);
}
