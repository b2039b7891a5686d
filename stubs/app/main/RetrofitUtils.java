/* Stand-in for the maker's HTTP client library, which is not to be had: builds a client for a base URL. Null interceptors mean none; a null OkHttpClient means a default one. */
package app.main;

import java.util.List;

import okhttp3.OkHttpClient;

public final class RetrofitUtils {
    public static RetrofitClient createRetrofit(String baseUrl, List<RequestInterceptor> interceptors,
            OkHttpClient client, JsonConverterFactory converter) {
        return new RetrofitClient(baseUrl, interceptors, client, converter);
    }
}
