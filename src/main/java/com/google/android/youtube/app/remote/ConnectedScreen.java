/*
 * Represents a screen reached through a connector, with a display name that can change. It builds
 * the PlayerRemote that AtHomeRemoteController uses to talk to the screen. Screens compare equal
 * by endpoint alone.
 */
package com.google.android.youtube.app.remote;

import android.support.place.connector.Broker;
import android.support.place.connector.ConnectorInfo;
import android.support.place.picker.VideoReceiver;

import com.google.android.youtube.athome.app.common.PlayerRemote;
import com.google.android.youtube.core.utils.Preconditions;

public final class ConnectedScreen implements NamedScreen {
  private final ConnectorInfo connectorInfo;
  private final VideoReceiver videoReceiver;
  /**
   * The name is mutable; NameChangeListener updates it when the screen reports a new one.
   */
  private String name;

  public ConnectedScreen(ConnectorInfo connector, String name) {
    this.connectorInfo = Preconditions.checkNotNull(connector, "connector cannot be null");
    this.name = Preconditions.checkNotNull(name, "name cannot be null");
    this.videoReceiver = null;
  }

  @Override
  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public ConnectorInfo getConnectorInfo() {
    return this.connectorInfo;
  }

  /**
   * Each call creates a new PlayerRemote bound to the given broker and this connector's endpoint.
   */
  public PlayerRemote createRemotePlayer(Broker broker) {
    return new PlayerRemote(broker, connectorInfo.getEndpointInfo());
  }

  @Override
  public boolean equals(Object o) {
    // Only the endpoint is compared, so two screens with different names but the same endpoint are
    // equal.
    return (o != null) && ((o instanceof ConnectedScreen)) ? this.connectorInfo.getEndpointInfo()
        .equals(((ConnectedScreen) o).connectorInfo.getEndpointInfo()) : false;
  }

  @Override
  public String toString() {
    return "{connector: " + this.connectorInfo + ", name: " + this.name + "}";
  }
}
