package android.support.place.rpc;

/**
 * Stand-in for the TV link library: where an event came from.
 */
public final class RpcContext {

  private final EndpointInfo sender;

  public RpcContext(EndpointInfo sender) {
    this.sender = sender;
  }

  public EndpointInfo getSender() {
    return sender;
  }
}
