/*
 * Adapts a Retrofit Call into a LiveData that holds one ApiResponse, so a service method can
 * return LiveData instead of a Call. The call is enqueued only when the LiveData first gains an
 * active observer, and its success or failure is posted as the value.
 */
package app.main;

import android.arch.lifecycle.LiveData;

import com.bytedance.ttgame.framework.module.network.ApiResponse;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class CallLiveDataAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {

  private final Type responseType;

  public CallLiveDataAdapter(Type responseType) {
    this.responseType = responseType;
  }

  @Override
  public Type responseType() {
    return responseType;
  }

  @Override
  public LiveData<ApiResponse<R>> adapt(final Call<R> call) {
    return new LiveData<ApiResponse<R>>() {
      AtomicBoolean started = new AtomicBoolean(false);

      @Override
      protected void onActive() {
        super.onActive();
        // compareAndSet lets only the first activation enqueue the call; later observers get the
        // value already posted.
        if (started.compareAndSet(false, true)) {
          call.enqueue(new Callback<R>() {
            @Override
            public void onResponse(Call<R> call, Response<R> response) {
              postValue(new ApiResponse<>(response));
            }

            @Override
            public void onFailure(Call<R> call, Throwable error) {
              postValue(new ApiResponse<>(error));
            }
          });
        }
      }
    };
  }
}
