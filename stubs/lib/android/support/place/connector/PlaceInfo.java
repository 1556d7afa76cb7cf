package android.support.place.connector;

import java.util.List;

/**
 * Stand-in for the TV link library: a place (a home) and the screens' connectors in it.
 */
public final class PlaceInfo {

  private final String name;
  private final List connectors;

  public PlaceInfo(String name, List connectors) {
    this.name = name;
    this.connectors = connectors;
  }

  public String getPlaceName() {
    return name;
  }

  /**
   * @return the ConnectorInfo of each screen in the place
   */
  public List getConnectors() {
    return connectors;
  }
}
