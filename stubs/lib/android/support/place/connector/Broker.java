package android.support.place.connector;

import android.os.Handler;
import android.os.Looper;
import android.support.place.rpc.EndpointInfo;
import android.support.place.rpc.RpcData;
import android.support.place.rpc.RpcError;
import android.support.place.rpc.RpcErrorHandler;
import android.support.place.rpc.RpcResultHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the TV link library's broker: a loopback one. It carries RPCs from the phone to the
 * screens of its place and their events back, always later on the main looper, as a real link
 * would.
 */
public final class Broker {

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Map screens = new HashMap();
  /** EventListener to the EndpointInfo it listens to. */
  private final Map listeners = new HashMap();

  public Broker() {
  }

  void addScreen(FakeScreen screen) {
    screens.put(screen.endpoint, screen);
  }

  public void sendRpc(EndpointInfo endpoint, String method, byte[] args,
      RpcResultHandler resultHandler, RpcErrorHandler errorHandler) {
    handler.post(new RpcCall(this, endpoint, method, args, resultHandler, errorHandler));
  }

  /**
   * Runs an RPC on the screen; the reply goes to the result handler, and an unknown screen or
   * method to the error handler.
   */
  void call(EndpointInfo endpoint, String method, byte[] args, RpcResultHandler resultHandler,
      RpcErrorHandler errorHandler) {
    FakeScreen screen = (FakeScreen) screens.get(endpoint);
    RpcData reply = screen == null ? null : screen.call(method, new RpcData(args));
    if (reply == null) {
      if (errorHandler != null) {
        errorHandler.onError(new RpcError("no " + method + " at " + endpoint));
      }
    } else if (resultHandler != null) {
      resultHandler.onResult(reply.serialize());
    }
  }

  void startListening(EventListener listener, EndpointInfo endpoint) {
    if (screens.containsKey(endpoint)) {
      listeners.put(listener, endpoint);
      handler.post(new EventDelivery(this, listener, EventDelivery.CONNECTED, null, null));
    } else {
      handler.post(new EventDelivery(this, listener, EventDelivery.ERROR, endpoint.toString(),
          null));
    }
  }

  void stopListening(EventListener listener) {
    listeners.remove(listener);
  }

  boolean isListening(EventListener listener) {
    return listeners.containsKey(listener);
  }

  /**
   * Sends a screen's event to every listener of that screen.
   */
  void sendEvent(EndpointInfo endpoint, String name, RpcData args) {
    for (Iterator i = listeners.entrySet().iterator(); i.hasNext();) {
      Map.Entry entry = (Map.Entry) i.next();
      if (entry.getValue().equals(endpoint)) {
        handler.post(new EventDelivery(this, (EventListener) entry.getKey(), EventDelivery.EVENT,
            name, args));
      }
    }
  }

  /**
   * The link is gone: every listener hears it disconnected.
   */
  public void close() {
    for (Iterator i = listeners.keySet().iterator(); i.hasNext();) {
      ((EventListener) i.next()).getListener().onDisconnected();
    }
    listeners.clear();
    screens.clear();
  }
}
