/*
 * Retrofit endpoint for a GET with no parameters; returning LiveData needs a matching call adapter
 * registered on the Retrofit instance that creates it.
 */
package com.bytedance.ttgame.sdk.module.account.api;

import android.arch.lifecycle.LiveData;

import com.bytedance.ttgame.framework.module.network.ApiResponse;
import com.bytedance.ttgame.sdk.module.account.pojo.RequestCloudResponse;

import retrofit2.http.GET;

public interface CloudApi {

    @GET("gsdk/account/request_cloud")
    LiveData<ApiResponse<RequestCloudResponse>> requestCloud();
}
