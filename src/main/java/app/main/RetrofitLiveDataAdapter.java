/*
 * Turns a com.bytedance retrofit2 Call into a LiveData that carries an ApiResponse, acting as a
 * ResponseCallAdapter. adaptCall hands the raw call to adapt. The LiveData that adapt returns
 * enqueues the call only when it first becomes active, then posts either the HttpResponse or the
 * failure as its value.
 */
package app.main;

import android.arch.lifecycle.LiveData;

import com.bytedance.retrofit2.Call;
import com.bytedance.ttgame.framework.module.network.ApiResponse;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

public class RetrofitLiveDataAdapter implements ResponseCallAdapter {
    private final Type responseType;

    public RetrofitLiveDataAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    public <R> LiveData<ApiResponse<?>> adapt(final Call<R> call) {
        return new LiveData<ApiResponse<?>>() {
            AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                // The flag stops a reactivation from enqueueing the same call twice; later
                // observers receive the result that is already posted.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(new ResponseCallback<R>() {
                        @Override
                        public void onResponse(Call<R> call, HttpResponse<R> response) {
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

    @Override
    public Object adaptCall(Call call) {
        return adapt(call);
    }
}
