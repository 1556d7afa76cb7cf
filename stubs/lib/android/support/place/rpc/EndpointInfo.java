package android.support.place.rpc;

/**
 * Stand-in for the TV link library: the address of an endpoint (a screen's player) in the place.
 * Two infos with the same id are the same endpoint.
 */
public final class EndpointInfo {

  private final String id;

  public EndpointInfo(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof EndpointInfo && id.equals(((EndpointInfo) other).id);
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }

  @Override
  public String toString() {
    return id;
  }
}
