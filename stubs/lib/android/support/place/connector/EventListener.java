package android.support.place.connector;

import android.support.place.rpc.EndpointInfo;
import android.support.place.rpc.RpcContext;
import android.support.place.rpc.RpcData;
import android.support.place.rpc.RpcError;

/**
 * Stand-in for the TV link library: receives the events of one endpoint through a broker.
 * Subclasses decode them in {@link #process}; the connection itself is reported to the
 * {@link Listener}.
 */
public class EventListener {

  private final Broker broker;
  private final Listener listener;
  private EndpointInfo endpoint;

  public EventListener(Broker broker, Listener listener) {
    this.broker = broker;
    this.listener = listener;
  }

  public void startListening(EndpointInfo endpoint) {
    this.endpoint = endpoint;
    broker.startListening(this, endpoint);
  }

  public void stopListening() {
    broker.stopListening(this);
  }

  /**
   * Handles an event this listener doesn't know: it is dropped, with no reply.
   */
  public byte[] process(String name, byte[] args, RpcContext context, RpcError error) {
    return null;
  }

  Listener getListener() {
    return listener;
  }

  EndpointInfo getEndpoint() {
    return endpoint;
  }

  /**
   * Told when listening starts, ends or fails.
   */
  public static class Listener {
    public void onConnected(RpcData data) {
    }

    public void onDisconnected() {
    }

    public void onError(RpcError error) {
    }
  }
}
