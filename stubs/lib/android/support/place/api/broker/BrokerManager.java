package android.support.place.api.broker;

import android.os.Handler;
import android.os.Looper;
import android.support.place.connector.Broker;
import android.support.place.connector.FakeScreen;
import android.support.place.connector.PlaceInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the TV link library's entry point: it connects to the broker of the home place
 * and reports the broker and the place to a {@link ConnectionListener}. The loopback place holds
 * two {@link FakeScreen}s: "Bedroom TV", a TV-link device that the place publishes as its
 * connector, and "Living room TV", which runs the TV app instead: it shows the pairing code
 * {@link #PAIRING_CODE} and is found and commanded through the TV app's discovery and lounge
 * server (see com.google.android.ytremote). The broker connects, and then the place, on the main
 * looper.
 */
public final class BrokerManager {

  /** The pairing code the place's screen shows. */
  public static final String PAIRING_CODE = "482051937164";

  private final Handler handler = new Handler(Looper.getMainLooper());
  private ConnectionListener listener;
  private Broker broker;
  private PlaceInfo place;
  private List screens = Collections.EMPTY_LIST;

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
    FakeScreen tv = new FakeScreen(broker, "screen-1", "Living room TV", PAIRING_CODE);
    FakeScreen device = new FakeScreen(broker, "screen-2", "Bedroom TV", null);
    screens = Arrays.asList(new FakeScreen[] {tv, device});
    place = new PlaceInfo("Home", Collections.singletonList(device.getConnectorInfo()));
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
      screens = Collections.EMPTY_LIST;
      oldListener.onPlaceDisconnected();
      oldListener.onBrokerDisconnected();
    }
  }

  /** @return the broker, or null while not connected */
  public Broker getBroker() {
    return broker;
  }

  /** @return the FakeScreens of the place connected to, none while not connected */
  public List getScreens() {
    return screens;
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
