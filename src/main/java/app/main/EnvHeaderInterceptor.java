/*
 * Request interceptor that copies the outgoing request's headers, appends an X-TT-ENV header
 * carrying the value given at construction, and passes the rebuilt request on down the chain.
 */
package app.main;

import java.util.ArrayList;
import java.util.List;

public class EnvHeaderInterceptor implements RequestInterceptor {
  private String env;
  private static final String KEY = "X-TT-ENV";

  public EnvHeaderInterceptor(String value) {
    env= value;
  }

  @Override
  public HttpResponse intercept(RequestInterceptor.Chain chain) throws Exception {
    HttpRequest request= chain.request();
    List<HttpHeader> newHeaders= new ArrayList<>(request.getHeaders());
    newHeaders.add(new HttpHeader(KEY, env));
    return chain.proceed(request.newBuilder().headers(newHeaders).build());
  }
}
