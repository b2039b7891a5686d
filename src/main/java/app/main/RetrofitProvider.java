/*
 * Builds standard Retrofit instances that share one Gson and one OkHttpClient. The client is
 * derived from OkHttpManager's client and adds a body-level logging interceptor that writes
 * through Timber. Each instance converts with Gson and adapts calls with
 * LiveDataCallAdapterFactory, so service methods can return LiveData.
 */
package app.main;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

final class RetrofitProvider {

  private static Gson gson = new GsonBuilder().create();
  private static OkHttpClient okHttpClient = buildOkHttpClient();

  private static OkHttpClient buildOkHttpClient() {
    OkHttpClient.Builder clientBuilder = OkHttpManager.getInstance().getClient().newBuilder();

    // Index 0 puts logging ahead of any interceptors inherited from the shared client, so it logs
    // the request before they can change it.
    clientBuilder.interceptors().add(0, createLoggingInterceptor());
    return clientBuilder.build();
  }

  private static HttpLoggingInterceptor createLoggingInterceptor() {
    HttpLoggingInterceptor interceptor =
            new HttpLoggingInterceptor(
                    message -> Timber.d(message));
    interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    return interceptor;
  }


  /**
   * Create a Retrofit instance for a baseUrl.
   */
  public static Retrofit createRetrofit(String baseUrl) {

    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

    return retrofitBuilder
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .build();
  }
}
