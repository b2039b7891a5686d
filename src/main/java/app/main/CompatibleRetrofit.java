/*
 * Exposes an IRetrofit whose service proxies come from a client that TTRetrofitFactory builds for
 * the given base URL; create simply delegates to that client.
 */
package app.main;

import com.bytedance.ttgame.framework.module.network.IRetrofit;
import com.bytedance.ttgame.framework.module.network.ttnet.TTRetrofitFactory;

public class CompatibleRetrofit implements IRetrofit {

  final RetrofitClient retrofit;

  public CompatibleRetrofit(String baseUrl) {
    retrofit = TTRetrofitFactory.createCompatibleRetrofit(baseUrl);
  }

  @Override
  public <T> T create(Class<T> service) {
    return retrofit.create(service);
  }
}
