/*
 * Process-wide holder of one OkHttpClient with one-minute connect and read timeouts, retry on
 * connection failure and HTTP/1.1 only. The client is built from a plain base client on the first
 * getClient call and reused after that.
 */
package app.main;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * okhttpclient
 */
public class OkHttpManager {

  public static final String TAG = "OkHttpManager";

  private OkHttpClient baseClient;

  private OkHttpClient client;

  private static final OkHttpManager INSTANCE = new OkHttpManager();
  private static final int CONNECT_TIMEOUT = 1000 * 60;
  private static final int IO_TIMEOUT = 1000 * 60;

  private OkHttpManager() {
    this.baseClient = new OkHttpClient();
  }


  public static OkHttpManager getInstance() {
    return INSTANCE;
  }

  public OkHttpClient getClient() {
    if (client != null) {
      return client;
    }

    OkHttpClient.Builder builder = this.baseClient.newBuilder();

    builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
    builder.readTimeout(IO_TIMEOUT, TimeUnit.MILLISECONDS);
    builder.pingInterval(60000L, TimeUnit.SECONDS);

    builder.retryOnConnectionFailure(true);
    // Limiting the protocols to HTTP/1.1 keeps OkHttp from negotiating HTTP/2.
    builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));

    client = builder.build();
    return client;
  }

}
