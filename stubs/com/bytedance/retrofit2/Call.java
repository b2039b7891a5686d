/* Stand-in for the maker's HTTP client library, which is not to be had: a prepared request whose answer comes on a background thread. */
package com.bytedance.retrofit2;

import app.main.ResponseCallback;

public interface Call<T> {
    void enqueue(ResponseCallback<T> callback);
}
