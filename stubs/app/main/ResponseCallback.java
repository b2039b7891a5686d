/* Stand-in for the maker's HTTP client library, which is not to be had: the answer of an enqueued call. */
package app.main;

import com.bytedance.retrofit2.Call;

public interface ResponseCallback<T> {
    void onResponse(Call<T> call, HttpResponse<T> response);

    void onFailure(Call<T> call, Throwable error);
}
