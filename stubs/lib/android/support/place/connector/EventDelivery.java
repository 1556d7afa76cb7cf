package android.support.place.connector;

import android.support.place.rpc.RpcContext;
import android.support.place.rpc.RpcData;
import android.support.place.rpc.RpcError;

/**
 * Stand-in for the TV link library: hands one event to a listener, unless it stopped listening
 * in the meantime.
 */
final class EventDelivery implements Runnable {
  static final int CONNECTED = 0;
  static final int EVENT = 1;
  static final int ERROR = 2;

  private final Broker broker;
  private final EventListener listener;
  private final int kind;
  private final String name;
  private final RpcData args;

  EventDelivery(Broker broker, EventListener listener, int kind, String name, RpcData args) {
    this.broker = broker;
    this.listener = listener;
    this.kind = kind;
    this.name = name;
    this.args = args;
  }

  @Override
  public void run() {
    if (kind == ERROR) {
      listener.getListener().onError(new RpcError("no screen " + name));
    } else if (broker.isListening(listener)) {
      if (kind == CONNECTED) {
        listener.getListener().onConnected(new RpcData());
      } else {
        listener.process(name, args.serialize(), new RpcContext(listener.getEndpoint()), null);
      }
    }
  }
}
