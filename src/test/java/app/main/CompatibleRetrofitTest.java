/*
 * Checks, against a local MockWebServer, that API interfaces created by CompatibleRetrofit send
 * the expected requests and parse JSON replies. send enqueues a call and waits for either its
 * response or its failure, both of which land in one queue. body queues a canned reply and returns
 * the parsed body. The tests cover form POSTs with common query parameters and a User-Agent
 * prefix, a POST with a map body, a GET adapted to LiveData, and an environment header together
 * with error and dropped-connection handling.
 */
package app.main;

import static app.main.RetrofitWrapperTest.observe;
import static org.junit.Assert.*;

import com.bytedance.retrofit2.Call;
import com.bytedance.ttgame.channel.account.api.LoginApi;
import com.bytedance.ttgame.channel.account.api.RealNameApi;
import com.bytedance.ttgame.framework.module.applog.AppLogContext;
import com.bytedance.ttgame.framework.module.network.ApiResponse;
import com.bytedance.ttgame.module.abtest.impl.api.UpdateSettingsApi;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompatibleRetrofitTest {
  /**
   * Each test instance gets its own server and base URL, and tearDown shuts the server down.
   */
  private final MockWebServer server = new MockWebServer();
  private final String url = server.url("/").toString();
  private final Map<String, Object> form = Collections.singletonMap("token", "t1");

  @After
  public void tearDown() throws Exception {
    server.shutdown();
  }

  private <T> Object send(Call<T> call) throws Exception {
    BlockingQueue<Object> result = new LinkedBlockingQueue<>();
    call.enqueue(new ResponseCallback<T>() {
      public void onResponse(Call<T> c, HttpResponse<T> response) {
        result.add(response);
      }

      public void onFailure(Call<T> c, Throwable error) {
        result.add(error);
      }
    });
    // poll returns null after five seconds with no callback, so a call that never answers surfaces
    // as null to the caller.
    return result.poll(5, TimeUnit.SECONDS);
  }

  @SuppressWarnings("unchecked")
  private <T> T body(Call<T> call, String json) throws Exception {
    server.enqueue(new MockResponse().setBody(json));
    // If the call failed, the queued item is a Throwable and this cast throws, which fails the
    // test.
    return ((HttpResponse<T>) send(call)).body();
  }

  @Test
  public void loginApiPostsFormWithUserAgentAndCommonParams() throws Exception {
    LoginApi api = new CompatibleRetrofit(url).create(LoginApi.class);
    assertEquals("in", body(api.login(true, form), "{\"message\":\"in\"}").message);
    assertEquals("out", body(api.logout(true, form), "{\"message\":\"out\"}").message);
    assertEquals(7, body(api.exchangeAccessToken(true, form), "{\"code\":7}").code);
    AppLogContext log = AppLogContext.getInstance();
    // body waits for each reply before the next call, so the three recorded requests arrive in the
    // order login, logout, exchange_token.
    for (String path : new String[] {"login", "logout", "exchange_token"}) {
      RecordedRequest r = server.takeRequest();
      assertEquals("POST", r.getMethod());
      // The query holds exactly device_id then install_id, taken from AppLogContext, and nothing
      // else.
      assertEquals("/gsdk/account/" + path + "?device_id=" + log.getServerDeviceId()
          + "&install_id=" + log.getInstallId(), r.getPath());
      // The form map is sent as the URL-encoded POST body.
      assertEquals("token=t1", r.getBody().readUtf8());
      assertTrue(r.getHeader("User-Agent").startsWith("com.bytedance.ttgame.rocketapi/2.3.2 "));
    }
  }

  @Test
  public void realNameVerifyPostsItsMap() throws Exception {
    RealNameApi api = new CompatibleRetrofit(url).create(RealNameApi.class);
    Map<String, String> fields = Collections.singletonMap("id_name", "n");
    assertEquals("ok", body(api.realNameVerify(false, fields), "{\"message\":\"ok\"}").message);
    RecordedRequest r = server.takeRequest();
    assertEquals("/gsdk/identity/verify", r.getPath());
    assertEquals("id_name=n", r.getBody().readUtf8());
  }

  @Test
  public void fetchSettingsThroughLiveDataAdapter() throws Exception {
    UpdateSettingsApi api = new CompatibleRetrofit(url).create(UpdateSettingsApi.class);
    // The reply is queued before adapt, since the adapted call may hit the server as soon as it is
    // observed.
    server.enqueue(new MockResponse().setBody("{\"data\":{\"a\":1}}"));
    // observe, from RetrofitWrapperTest, pumps the main looper until one ApiResponse arrives.
    ApiResponse<?> r = observe(new RetrofitLiveDataAdapter(SettingsResponse.class)
        .adapt(api.fetchSettings(true, "u1", "t9")), 1).get(0);
    assertEquals(1, ((SettingsResponse) r.body).data.get("a").getAsInt());
    RecordedRequest request = server.takeRequest();
    HttpUrl sent = request.getRequestUrl();
    assertEquals("GET", request.getMethod());
    // The settings GET carries the user id and register time as query parameters.
    assertEquals("/service/settings/v3/", sent.encodedPath());
    assertEquals("u1", sent.queryParameter("user_unique_id"));
    assertEquals("t9", sent.queryParameter("user_register_time"));
  }

  @Test
  public void envHeaderErrorStatusAndDroppedConnection() throws Exception {
    // Two replies are queued in order: the first drops the connection at once, the second answers
    // 403 with body "denied".
    server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
    server.enqueue(new MockResponse().setResponseCode(403).setBody("denied"));
    UpdateSettingsApi api = RetrofitUtils.createRetrofit(url,
        Collections.singletonList(new EnvHeaderInterceptor("x")), null, new JsonConverterFactory())
        .create(UpdateSettingsApi.class);
    // The plain call sees the dropped connection and expects an IOException through onFailure.
    assertTrue(send(api.fetchSettings(false, null, null)) instanceof IOException);
    ApiResponse<?> r = observe(new RetrofitLiveDataAdapter(SettingsResponse.class)
        .adapt(api.fetchSettings(false, null, null)), 1).get(0);
    assertFalse(r.isSuccessful());
    // In the LiveData path, a non-2xx reply becomes an unsuccessful ApiResponse whose errorMessage
    // is the raw body.
    assertEquals("denied", r.errorMessage);
    // The first recorded entry belongs to the dropped connection and is skipped. The second is the
    // request that got the 403, and it must carry the interceptor's X-TT-ENV value.
    server.takeRequest();
    assertEquals("x", server.takeRequest().getHeader("X-TT-ENV"));
  }
}
