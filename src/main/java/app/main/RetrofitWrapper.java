/*
 * IRetrofit backed by a Retrofit from RetrofitProvider, so services created here get Gson
 * conversion, LiveData adaptation and logging.
 */
package app.main;

import com.bytedance.ttgame.framework.module.network.IRetrofit;

import retrofit2.Retrofit;

/**
 * okhttp wrapper.
 */
public final class RetrofitWrapper implements IRetrofit {

  final Retrofit retrofit;

  public RetrofitWrapper(String baseUrl) {
    retrofit = RetrofitProvider.createRetrofit(baseUrl);
  }

  @Override
  public <T> T create(Class<T> service) {
    return retrofit.create(service);
  }
}
