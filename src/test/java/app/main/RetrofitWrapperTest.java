/*
 * Checks that CloudApi calls made through RetrofitWrapper arrive as LiveData of ApiResponse. It
 * also checks that NetworkBoundResource emits loading, success and error Resources around a fetch.
 * observe, shared with other tests, registers a forever-observer and pumps the Robolectric main
 * looper until n values arrive. resource builds a resource whose cache is the field saved, written
 * by saveCallResult and read back by loadFromDb.
 */
package app.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import com.bytedance.ttgame.framework.module.network.ApiResponse;
import com.bytedance.ttgame.framework.module.network.AppExecutors;
import com.bytedance.ttgame.framework.module.network.Resource;
import com.bytedance.ttgame.sdk.module.account.api.CloudApi;
import com.bytedance.ttgame.sdk.module.account.pojo.RequestCloudResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrofitWrapperTest {
  private final MockWebServer server = new MockWebServer();
  private CloudApi api;
  /**
   * volatile, so a write from whichever thread runs saveCallResult is seen by a later loadFromDb.
   */
  private volatile String saved;

  @Before
  public void setUp() {
    api = new RetrofitWrapper(server.url("/").toString()).create(CloudApi.class);
  }

  @After
  public void tearDown() throws Exception {
    server.shutdown();
  }

  static <T> List<T> observe(LiveData<T> data, int n) throws InterruptedException {
    List<T> values = new ArrayList<>();
    data.observeForever(values::add);
    // Each round idles the looper and sleeps 10 ms, so the wait gives up with "no value" after 500
    // rounds, about five seconds.
    for (int i = 0; values.size() < n; i++) {
      assertTrue("no value", i < 500);
      // LiveData delivers on the main looper, which Robolectric keeps paused, so values posted
      // from other threads appear only after an idle.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    return values;
  }

  private List<Resource<String>> resource(boolean fetch, int n) throws Exception {
    return observe(new NetworkBoundResource<String, RequestCloudResponse>(AppExecutors.getInstance()) {
      protected void saveCallResult(RequestCloudResponse item) {
        saved = item.message;
      }

      // The decision ignores the cached value and returns the flag passed to resource.
      protected boolean shouldFetch(String data) {
        return fetch;
      }

      protected LiveData<String> loadFromDb() {
        // With nothing saved, the resource sees empty LiveData instead of a null value.
        if (saved == null) return EmptyLiveData.empty();
        MutableLiveData<String> db = new MutableLiveData<>();
        db.setValue(saved);
        return db;
      }

      protected LiveData<ApiResponse<RequestCloudResponse>> createCall() {
        return api.requestCloud();
      }
    }.asLiveData(), n);
  }

  @Test
  public void requestCloudGivesBody() throws Exception {
    server.enqueue(new MockResponse().setBody("{\"code\":3,\"message\":\"ok\",\"data\":{\"k\":\"v\"}}"));
    ApiResponse<RequestCloudResponse> r = observe(api.requestCloud(), 1).get(0);
    assertTrue(r.isSuccessful());
    assertEquals(3, r.body.code);
    assertEquals("v", r.body.data.get("k").getAsString());
    assertEquals("/gsdk/account/request_cloud", server.takeRequest().getPath());
  }

  @Test
  public void droppedConnectionAndErrorStatus() throws Exception {
    server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
    ApiResponse<?> r = observe(api.requestCloud(), 1).get(0);
    assertFalse(r.isSuccessful());
    // A dropped connection gives an unsuccessful response whose message comes from the IO error.
    assertTrue(r.errorMessage, r.errorMessage.contains("end of stream"));
    server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
    r = observe(api.requestCloud(), 1).get(0);
    assertFalse(r.isSuccessful());
    // A 500 reply carries no parsed body; its raw text becomes the error message.
    assertNull(r.body);
    assertEquals("down", r.errorMessage);
  }

  @Test
  public void resourceLoadsThenSavesFetchedData() throws Exception {
    server.enqueue(new MockResponse().setBody("{\"message\":\"fresh\"}"));
    // Trace: loading(null) is emitted first because nothing is cached. Then saveCallResult stores
    // "fresh", and the reload from saved yields success("fresh").
    assertEquals(Arrays.asList(Resource.loading(null), Resource.success("fresh")), resource(true, 2));
  }

  @Test
  public void resourceKeepsCachedDataOnFailureOrNoFetch() throws Exception {
    saved = "cached";
    // With a cached value and no fetch, the only emission is success("cached").
    assertEquals(Arrays.asList(Resource.success("cached")), resource(false, 1));
    // No request reaches the server when shouldFetch is false.
    assertEquals(0, server.getRequestCount());
    server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
    // On a failed fetch, the cached value stays in both the loading and the error Resource, and
    // the reply body "down" becomes the message.
    assertEquals(Arrays.asList(Resource.loading("cached"), Resource.error("down", "cached")), resource(true, 2));
  }
}
