package android.support.place.api.broker;

import android.os.Handler;
import android.os.Looper;
import android.support.place.connector.Broker;
import android.support.place.connector.FakeScreen;
import android.support.place.connector.PlaceInfo;

import java.util.Collections;

/**
 * Stand-in for the TV link library's entry point: it connects to the broker of the home place
 * and reports the broker and the place to a {@link ConnectionListener}. The loopback place holds
 * one {@link FakeScreen}; the broker connects, and then the place, on the main looper.
 */
public final class BrokerManager {

  private final Handler handler = new Handler(Looper.getMainLooper());
  private ConnectionListener listener;
  private Broker broker;
  private PlaceInfo place;

  public void connect(ConnectionListener listener) {
    if (this.listener == null) {
      this.listener = listener;
      handler.post(new PlaceConnector(this));
    }
  }

  void onConnected() {
    if (listener == null) {
      return;
    }
    broker = new Broker();
    listener.onBrokerConnected(broker);
    FakeScreen screen = new FakeScreen(broker, "screen-1", "Living room TV");
    place = new PlaceInfo("Home", Collections.singletonList(screen.getConnectorInfo()));
    listener.onPlaceAdded(place);
    listener.onPlaceConnected(place);
  }

  public void disconnect() {
    ConnectionListener oldListener = listener;
    listener = null;
    if (broker != null) {
      broker.close();
      broker = null;
      place = null;
      oldListener.onPlaceDisconnected();
      oldListener.onBrokerDisconnected();
    }
  }

  /** @return the broker, or null while not connected */
  public Broker getBroker() {
    return broker;
  }

  /** @return the place connected to, or null */
  public PlaceInfo getPlace() {
    return place;
  }

  /**
   * Told of the broker and of the places; each method does nothing unless overridden.
   */
  public abstract static class ConnectionListener {
    public void onBrokerConnected(Broker broker) {
    }

    public void onBrokerDisconnected() {
    }

    public void onPlaceConnected(PlaceInfo place) {
    }

    public void onPlaceDisconnected() {
    }

    public void onPlaceAdded(PlaceInfo place) {
    }

    public void onPlaceRemoved(PlaceInfo place) {
    }
  }
}
