/* Stand-in for the maker's HTTP client library, which is not to be had: turns each service method into a request
   (GET or form POST, @Query, @FieldMap, common params), runs it through the interceptors to an OkHttp call and parses
   the body with Gson, answering on a background thread. */
package app.main;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.ttgame.framework.module.applog.AppLogContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.POST;

public final class RetrofitClient {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "http-call");
        thread.setDaemon(true);
        return thread;
    });

    private final HttpUrl baseUrl;
    private final List<RequestInterceptor> interceptors;
    private final OkHttpClient client;
    private final JsonConverterFactory converter;

    RetrofitClient(String baseUrl, List<RequestInterceptor> interceptors, OkHttpClient client,
            JsonConverterFactory converter) {
        this.baseUrl = HttpUrl.get(baseUrl);
        this.interceptors = interceptors != null ? interceptors : Collections.<RequestInterceptor>emptyList();
        this.client = client != null ? client : new OkHttpClient();
        this.converter = converter;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        // Every method called on the proxy goes to newCall, including toString, hashCode and
        // equals, unlike Retrofit, whose proxy answers methods declared by Object itself.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> newCall(method, args));
    }

    private Call<Object> newCall(Method method, Object[] args) {
        GET get = method.getAnnotation(GET.class);
        String verb = get != null ? "GET" : "POST";
        HttpUrl.Builder url = baseUrl.resolve(get != null ? get.value() : method.getAnnotation(POST.class).value())
                .newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        boolean addCommonParams = false;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Query && args[i] != null) {
                    url.addQueryParameter(((Query) annotation).value(), String.valueOf(args[i]));
                } else if (annotation instanceof FieldMap) {
                    for (Map.Entry<?, ?> field : ((Map<?, ?>) args[i]).entrySet()) {
                        form.add(String.valueOf(field.getKey()), String.valueOf(field.getValue()));
                    }
                } else if (annotation instanceof AddCommonParam) {
                    addCommonParams = (Boolean) args[i];
                }
            }
        }
        String fullUrl = url.build().toString();
        if (addCommonParams) {
            String withParams = AppLogContext.getInstance().addCommonParams(fullUrl, true);
            fullUrl = withParams != null ? withParams : fullUrl;
        }
        final HttpRequest request = new HttpRequest(verb, fullUrl, new ArrayList<HttpHeader>(),
                get != null ? null : form.build());
        final Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        return new Call<Object>() {
            @Override
            public void enqueue(final ResponseCallback<Object> callback) {
                final Call<Object> call = this;
                // Callbacks run on this pool's daemon thread, unlike Retrofit on Android, which by
                // default delivers them on the main thread.
                EXECUTOR.execute(() -> {
                    HttpResponse<Object> response;
                    try {
                        response = proceed(0, request, type);
                    } catch (Exception e) {
                        callback.onFailure(call, e);
                        return;
                    }
                    callback.onResponse(call, response);
                });
            }
        };
    }

    @SuppressWarnings("unchecked")
    private HttpResponse<Object> proceed(final int index, final HttpRequest request, final Type type)
            throws Exception {
        if (index < interceptors.size()) {
            return interceptors.get(index).intercept(new RequestInterceptor.Chain() {
                @Override
                public HttpRequest request() {
                    return request;
                }

                @Override
                public HttpResponse proceed(HttpRequest next) throws Exception {
                    return RetrofitClient.this.proceed(index + 1, next, type);
                }
            });
        }
        Request.Builder builder = new Request.Builder().url(request.url).method(request.method, request.body);
        for (HttpHeader header : request.headers) {
            builder.addHeader(header.name, header.value);
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            String text = response.body().string();
            return response.isSuccessful()
                    ? new HttpResponse<>(response.code(), response.message(), converter.convert(text, type), null)
                    : new HttpResponse<>(response.code(), response.message(), null, text);
        }
    }
}
