/* Stand-in for the maker's JavaScript bridge framework, which is not to be had: the host
 * (an activity with a WebView) makes the BridgeContext and calls the @BridgeMethod methods. */
package app.main;

import android.app.Activity;
import android.webkit.WebView;

/**
 * One bridge call's page: results go back to it through its WebView.
 */
public class BridgeContext {
  private final Activity activity;
  private final WebView webView;

  public BridgeContext(Activity activity, WebView webView) {
    this.activity = activity;
    this.webView = webView;
  }

  public Activity getActivity() {
    return activity;
  }

  public void sendResult(BridgeResult result) {
    JsEventDispatcher.dispatcher.dispatch("bridge.result", result.toJSON(), webView);
  }
}
