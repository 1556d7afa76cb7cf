/*
 * Passes every broker and place event from the place BrokerManager straight to
 * AtHomeConnection.updateConnectionState. Connects, disconnects, additions and removals are all
 * handled the same way: the event is logged and the connection re-derives its state. The place
 * argument is not used for the decision.
 */
package com.google.android.youtube.app.remote;

import android.support.place.api.broker.BrokerManager;
import android.support.place.connector.Broker;
import android.support.place.connector.PlaceInfo;

import com.google.android.youtube.core.L;

final class PlaceConnectionListener extends BrokerManager.ConnectionListener {

  /**
   * Connection whose state is re-derived on each event.
   */
  final AtHomeConnection connection;

  PlaceConnectionListener(AtHomeConnection connection) {
    this.connection = connection;
  }

  @Override
  public void onBrokerConnected(Broker broker) {
    L.debug();
    connection.updateConnectionState();
  }

  @Override
  public void onPlaceConnected(PlaceInfo place) {
    String message = "onPlaceConnnected - " + place.getPlaceName();
    L.debug();
    connection.updateConnectionState();
  }

  @Override
  public void onPlaceDisconnected() {
    L.debug();
    connection.updateConnectionState();
  }

  @Override
  public void onBrokerDisconnected() {
    L.debug();
    connection.updateConnectionState();
  }

  @Override
  public void onPlaceAdded(PlaceInfo place) {
    L.debug();
    connection.updateConnectionState();
  }

  @Override
  public void onPlaceRemoved(PlaceInfo place) {
    L.debug();
    connection.updateConnectionState();
  }
}
