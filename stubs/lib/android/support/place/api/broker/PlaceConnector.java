package android.support.place.api.broker;

/**
 * Stand-in for the TV link library: connects the broker manager once the main looper runs.
 */
final class PlaceConnector implements Runnable {
  private final BrokerManager manager;

  PlaceConnector(BrokerManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.onConnected();
  }
}
