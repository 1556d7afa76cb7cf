package android.support.place.rpc;

/**
 * Stand-in for the TV link library: why an RPC or an event channel failed.
 */
public final class RpcError {

  private final String message;

  public RpcError(String message) {
    this.message = message;
  }

  @Override
  public String toString() {
    return message;
  }
}
