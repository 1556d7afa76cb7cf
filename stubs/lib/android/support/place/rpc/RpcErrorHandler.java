package android.support.place.rpc;

/**
 * Stand-in for the TV link library: told when an RPC fails.
 */
public interface RpcErrorHandler {
  void onError(RpcError error);
}
