package android.support.place.connector;

import android.support.place.rpc.EndpointInfo;
import android.support.place.rpc.RpcErrorHandler;
import android.support.place.rpc.RpcResultHandler;

/**
 * Stand-in for the TV link library: one RPC on its way through the loopback broker.
 */
final class RpcCall implements Runnable {
  private final Broker broker;
  private final EndpointInfo endpoint;
  private final String method;
  private final byte[] args;
  private final RpcResultHandler resultHandler;
  private final RpcErrorHandler errorHandler;

  RpcCall(Broker broker, EndpointInfo endpoint, String method, byte[] args,
      RpcResultHandler resultHandler, RpcErrorHandler errorHandler) {
    this.broker = broker;
    this.endpoint = endpoint;
    this.method = method;
    this.args = args;
    this.resultHandler = resultHandler;
    this.errorHandler = errorHandler;
  }

  @Override
  public void run() {
    broker.call(endpoint, method, args, resultHandler, errorHandler);
  }
}
