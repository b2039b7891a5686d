/* Stand-in for the maker's JavaScript bridge framework, which is not to be had: the host
 * (an activity with a WebView) makes the BridgeContext and calls the @BridgeMethod methods. */
package app.main;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bridge call's answer: code 1 for success, 0 for an error.
 */
public class BridgeResult {
  public static final Helper helper = new Helper();

  public final int code;
  public final String message;
  public final JSONObject data;

  BridgeResult(int code, String message, JSONObject data) {
    this.code = code;
    this.message = message;
    this.data = data;
  }

  public JSONObject toJSON() {
    try {
      return new JSONObject().put("code", code).put("message", message).put("data", data);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  public static class Helper {
    public BridgeResult success(JSONObject data, String msg) {
      return new BridgeResult(1, msg, data);
    }

    public BridgeResult error(String msg, JSONObject data) {
      return new BridgeResult(0, msg, data);
    }
  }
}
