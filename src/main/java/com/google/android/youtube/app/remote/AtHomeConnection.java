/*
 * Tracks the link to a place broker as one of four states, recomputed from what BrokerManager
 * reports each time updateConnectionState runs. connect hands the manager a
 * PlaceConnectionListener tied to this object and sets the connecting flag. That flag only decides
 * between CONNECTING_TO_BROKER and DISCONNECTED while no broker exists. Listeners hear a state
 * only when it differs from the last one.
 */
package com.google.android.youtube.app.remote;

import android.support.place.api.broker.BrokerManager;
import android.support.place.connector.Broker;
import android.support.place.connector.ConnectorInfo;
import android.support.place.connector.PlaceInfo;

import com.google.android.youtube.core.utils.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The link to the place's broker: its state follows every broker and place event, and its
 * listeners hear each new state.
 */
public final class AtHomeConnection {

  public enum ConnectionState { DISCONNECTED, CONNECTING_TO_BROKER, LOOKING_FOR_PLACES,
      PLACES_AVAILABLE }

  private final BrokerManager brokerManager;
  /**
   * Copy-on-write set: a listener added twice is told once, and listeners may add or remove
   * themselves during notification without breaking the loop.
   */
  private final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
  private ConnectionState connectionState = ConnectionState.DISCONNECTED;
  /**
   * True from connect until disconnect; a second connect while true does nothing, so only one
   * PlaceConnectionListener is handed over per attempt.
   */
  private boolean connecting;

  public AtHomeConnection(BrokerManager brokerManager) {
    this.brokerManager = Preconditions.checkNotNull(brokerManager, "brokerManager cannot be null");
  }

  public void connect() {
    if (!connecting) {
      connecting = true;
      brokerManager.connect(new PlaceConnectionListener(this));
      updateConnectionState();
    }
  }

  public void disconnect() {
    connecting = false;
    // Called even when connect never was; the state is then recomputed from the manager, so it
    // stays off DISCONNECTED while the manager still reports a broker.
    brokerManager.disconnect();
    updateConnectionState();
  }

  public ConnectionState getConnectionState() {
    return connectionState;
  }

  public Broker getBroker() {
    return brokerManager.getBroker();
  }

  /**
   * @return a ConnectedScreen for each screen of the connected place
   */
  public List getScreens() {
    List screens = new ArrayList();
    // With no place yet the list is empty; each call builds new ConnectedScreen objects, one per
    // connector, named after it.
    PlaceInfo place = brokerManager.getPlace();
    if (place != null) {
      for (Iterator i = place.getConnectors().iterator(); i.hasNext();) {
        ConnectorInfo connector = (ConnectorInfo) i.next();
        screens.add(new ConnectedScreen(connector, connector.getName()));
      }
    }
    return screens;
  }

  public void addListener(ConnectionStateListener listener) {
    listeners.add(Preconditions.checkNotNull(listener, "listener cannot be null"));
  }

  public void removeListener(ConnectionStateListener listener) {
    listeners.remove(listener);
  }

  void updateConnectionState() {
    ConnectionState newState;
    if (brokerManager.getBroker() == null) {
      // Example: right after connect, before any broker, this gives CONNECTING_TO_BROKER; after
      // disconnect with the broker gone, DISCONNECTED.
      newState = connecting ? ConnectionState.CONNECTING_TO_BROKER : ConnectionState.DISCONNECTED;
    } else if (brokerManager.getPlace() == null) {
      newState = ConnectionState.LOOKING_FOR_PLACES;
    } else {
      newState = ConnectionState.PLACES_AVAILABLE;
    }
    if (newState != connectionState) {
      connectionState = newState;
      for (Iterator i = listeners.iterator(); i.hasNext();) {
        ((ConnectionStateListener) i.next()).onConnectionStateChanged(newState);
      }
    }
  }
}
