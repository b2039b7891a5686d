/* Stand-in for the maker's JavaScript bridge framework, which is not to be had: the host
 * (an activity with a WebView) makes the BridgeContext and calls the @BridgeMethod methods. */
package app.main;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Fires an event with its data in the page of a WebView, on the main thread.
 */
public class JsEventDispatcher {
  public static final JsEventDispatcher dispatcher = new JsEventDispatcher();

  public void dispatch(String event, JSONObject data, final WebView view) {
    final String script = "window.dispatchEvent(new CustomEvent(" + JSONObject.quote(event)
        + ", {detail: " + data + "}));";
    new Handler(Looper.getMainLooper()).post(() -> view.evaluateJavascript(script, null));
  }
}
