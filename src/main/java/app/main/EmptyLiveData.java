/*
 * A LiveData that posts null once on creation, typed to any T.
 */
package app.main;

import android.arch.lifecycle.LiveData;

/**
 * Empty LiveData
 */
public class EmptyLiveData extends LiveData {
  private EmptyLiveData() {
    postValue(null);
  }


  public static <T> LiveData<T> empty() {
    return new EmptyLiveData();
  }
}
