/*
 * Request interceptor that copies the request's headers and, unless NetworkSettings asks for the
 * default user agent, appends a User-Agent header. That header is built from the package name, the
 * app version, the system http.agent property and OkHttp's version string.
 */
package app.main;

import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.Version;

public class UserAgentInterceptor implements RequestInterceptor {
  private String packageName;
  private String appVersion;

  public UserAgentInterceptor(String packageName, String appVersion) {
    this.packageName= packageName;
    this.appVersion= appVersion;
  }

  @Override
  public HttpResponse intercept(RequestInterceptor.Chain chain) throws Exception {
    HttpRequest request= chain.request();
    List<HttpHeader> newHeaders= new ArrayList<>(request.getHeaders());
    if (!NetworkSettings.useDefaultUserAgent()) {
      newHeaders.add(new HttpHeader("User-Agent", packageName + "/" + appVersion + " "
              + System.getProperty("http.agent") + "; " + Version.userAgent()));
    }
    return chain.proceed(request.newBuilder().headers(newHeaders).build());
  }
}
