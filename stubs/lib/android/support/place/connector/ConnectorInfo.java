package android.support.place.connector;

import android.support.place.rpc.EndpointInfo;
import android.support.place.rpc.RpcData;

/**
 * Stand-in for the TV link library: what a screen publishes in its place, its endpoint, name and
 * extras (such as its version info).
 */
public final class ConnectorInfo {

  private final EndpointInfo endpoint;
  private final String name;
  private final RpcData extras;

  ConnectorInfo(EndpointInfo endpoint, String name, RpcData extras) {
    this.endpoint = endpoint;
    this.name = name;
    this.extras = extras;
  }

  public EndpointInfo getEndpointInfo() {
    return endpoint;
  }

  public String getName() {
    return name;
  }

  public RpcData getExtras() {
    return extras;
  }

  @Override
  public String toString() {
    return "{endpoint: " + endpoint + ", name: " + name + ", extras: " + extras + "}";
  }
}
