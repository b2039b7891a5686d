/*
 * Declares one HTTP GET call to the settings v3 path that sends a flag marked @AddCommonParam and
 * passes the user unique id and registration time as query parameters.
 */
package com.bytedance.ttgame.module.abtest.impl.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;

import app.main.SettingsResponse;

public interface UpdateSettingsApi {

    @GET("/service/settings/v3/")
    Call<SettingsResponse> fetchSettings(
        @AddCommonParam boolean addCommonParam,
        @Query("user_unique_id") String socialUid,
        @Query("user_register_time") String registerTime);
}
