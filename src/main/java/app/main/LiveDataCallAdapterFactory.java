/*
 * Lets Retrofit service methods return LiveData<ApiResponse<X>>: get checks both layers of the
 * return type and, only when both are parameterized with the expected raw types, builds a
 * CallLiveDataAdapter for the inner X.
 */
package app.main;

import android.arch.lifecycle.LiveData;

import com.bytedance.ttgame.framework.module.network.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Answers LiveData&lt;ApiResponse&lt;X&gt;&gt; return types with a CallLiveDataAdapter.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

  public static LiveDataCallAdapterFactory create() {
    return new LiveDataCallAdapterFactory();
  }

  @Override
  public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
    if (getRawType(returnType) != LiveData.class || !(returnType instanceof ParameterizedType)) {
      // Returning null tells Retrofit this factory declines, so it asks the next adapter factory;
      // a raw, unparameterized LiveData also ends here.
      return null;
    }
    // getParameterUpperBound resolves wildcards, so LiveData<? extends ApiResponse<User>> yields
    // ApiResponse<User>, and User is what reaches the adapter.
    Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
    if (getRawType(observableType) != ApiResponse.class
        || !(observableType instanceof ParameterizedType)) {
      return null;
    }
    return new CallLiveDataAdapter<>(getParameterUpperBound(0, (ParameterizedType) observableType));
  }
}
