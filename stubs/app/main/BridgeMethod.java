/* Stand-in for the maker's JavaScript bridge framework, which is not to be had: the host
 * (an activity with a WebView) makes the BridgeContext and calls the @BridgeMethod methods. */
package app.main;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BridgeMethod {
  String value();
}
