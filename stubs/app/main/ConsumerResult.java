/* Stand-in for the maker's remote log-fetch service, which is not to be had: what a consumer
 * answers (success, message, data). */
package app.main;

import org.json.JSONObject;

public final class ConsumerResult {
  public final boolean success;
  public final String msg;
  public final JSONObject data;

  private ConsumerResult(boolean success, String msg, JSONObject data) {
    this.success = success;
    this.msg = msg;
    this.data = data;
  }

  public static ConsumerResult build(boolean success, String msg, JSONObject data) {
    return new ConsumerResult(success, msg, data);
  }
}
