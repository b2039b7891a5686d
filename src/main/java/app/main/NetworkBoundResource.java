package app.main;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.bytedance.ttgame.framework.module.network.ApiResponse;
import com.bytedance.ttgame.framework.module.network.AppExecutors;
import com.bytedance.ttgame.framework.module.network.Resource;

import java.util.Objects;

/**
 * A generic class that can provide a resource backed by both the database and the network.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {

  private final AppExecutors appExecutors;

  /**
   * Dispatches the loading, success and error states that callers observe through asLiveData.
   */
  private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

  @MainThread
  public NetworkBoundResource(AppExecutors appExecutors) {
    this.appExecutors = appExecutors;
    final LiveData<ResultType> dbSource = loadFromDb();
    // The first database value decides whether to fetch; later values go through a new observer.
    result.addSource(dbSource, data -> {
      // The source is removed before it is added again, because MediatorLiveData rejects the same
      // source with a different observer.
      result.removeSource(dbSource);
      if (shouldFetch(data)) {
        fetchFromNetwork(dbSource);
      } else {
        result.addSource(dbSource,
                newData -> setResourceValue(Resource.success(newData)));
      }
    });
  }

  @MainThread
  private void setResourceValue(Resource<ResultType> newResource) {
    // Skips equal values so observers are not notified twice with the same state.
    if (!Objects.equals(result.getValue(), newResource)) {
      result.setValue(newResource);
    }
  }

  @WorkerThread
  protected RequestType processResponse(ApiResponse<RequestType> response) {
    return response.body;
  }

  // Called to save the result of the API response into the database
  @WorkerThread
  protected abstract void saveCallResult(@NonNull RequestType item);

  // Called when the fetch fails.
  protected void onFetchFailed(RequestType item) {
  }

  // Called with the data in the database to decide whether to fetch
  // potentially updated data from the network.
  @MainThread
  protected abstract boolean shouldFetch(@Nullable ResultType data);

  // Called to get the cached data from the database
  @NonNull
  @MainThread
  protected abstract LiveData<ResultType> loadFromDb();

  // Called to create the API call.
  @NonNull
  @MainThread
  protected abstract LiveData<ApiResponse<RequestType>> createCall();

  private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
    final LiveData<ApiResponse<RequestType>> apiResponse = createCall();
    // we re-attach dbSource as a new source,
    // it will dispatch its latest value quickly
    result.addSource(dbSource,
            newData -> setResourceValue(Resource.loading(newData)));
    // After the response arrives, both sources are detached so that stale loading updates stop.
    result.addSource(apiResponse, response -> {
      result.removeSource(apiResponse);
      result.removeSource(dbSource);

      if (response.isSuccessful()) {
        // Saving runs on the disk executor, and only after that is a fresh database query attached
        // on the main thread.
        appExecutors.diskIO().execute(() -> {
          saveCallResult(processResponse(response));
          appExecutors.mainThread().execute(() ->
                  // we specially request a new live data,
                  // otherwise we will get immediately last cached value,
                  // which may not be updated with latest results received from network.
                  result.addSource(loadFromDb(),
                          newData -> setResourceValue(Resource.success(newData)))
          );
        });
      } else {
        // On failure the cached data is shown again, this time with the error message.
        onFetchFailed(processResponse(response));
        result.addSource(dbSource,
                newData -> setResourceValue(Resource.error(response.errorMessage, newData)));
      }
    });

  }

  public LiveData<Resource<ResultType>> asLiveData() {
    return result;
  }
}
