package android.support.place.rpc;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Stand-in for the TV link library: named, typed arguments of an RPC or event, serialized to
 * bytes (JSON here) for the trip through the broker. Reading an absent key throws
 * {@link KeyNotFoundException}; putting a null string leaves the key absent.
 */
public final class RpcData {

  private static final Charset UTF_8 = Charset.forName("UTF-8");

  private final JSONObject values;

  public RpcData() {
    values = new JSONObject();
  }

  public RpcData(byte[] data) {
    try {
      values = data == null || data.length == 0 ? new JSONObject()
          : new JSONObject(new String(data, UTF_8));
    } catch (JSONException e) {
      throw new IllegalArgumentException("not RPC data", e);
    }
  }

  private RpcData(JSONObject values) {
    this.values = values;
  }

  public byte[] serialize() {
    return values.toString().getBytes(UTF_8);
  }

  public void putString(String key, String value) {
    put(key, value);
  }

  public void putInteger(String key, int value) {
    put(key, value);
  }

  public void putBoolean(String key, boolean value) {
    put(key, value);
  }

  public void putFlattenable(String key, Flattenable value) {
    RpcData nested = new RpcData();
    value.writeToRpcData(nested);
    putRpcData(key, nested);
  }

  public void putRpcData(String key, RpcData value) {
    put(key, value.values);
  }

  public String getString(String key) {
    return (String) get(key);
  }

  public int getInteger(String key) {
    return ((Number) get(key)).intValue();
  }

  public boolean getBoolean(String key) {
    return (Boolean) get(key);
  }

  public Flattenable getFlattenable(String key, Flattenable.Creator creator) {
    return creator.createFromRpcData(getRpcData(key));
  }

  public RpcData getRpcData(String key) {
    return new RpcData((JSONObject) get(key));
  }

  private void put(String key, Object value) {
    try {
      values.put(key, value);
    } catch (JSONException e) {
      throw new IllegalArgumentException(key, e);
    }
  }

  private Object get(String key) {
    Object value = values.opt(key);
    if (value == null || value == JSONObject.NULL) {
      throw new KeyNotFoundException(key);
    }
    return value;
  }

  @Override
  public String toString() {
    return values.toString();
  }

  /**
   * Thrown when a read names a key that the data doesn't hold.
   */
  public static final class KeyNotFoundException extends RuntimeException {
    public KeyNotFoundException(String key) {
      super("no key " + key);
    }
  }
}
