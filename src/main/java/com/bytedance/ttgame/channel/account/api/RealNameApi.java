/*
 * Declares one form-encoded POST to the identity verify endpoint. Its field map is typed String to
 * String, unlike the login calls, and the reply decodes as VerifyResponse.
 */
package com.bytedance.ttgame.channel.account.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.ttgame.channel.account.pojo.VerifyResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RealNameApi {

    // 实名认证
    @FormUrlEncoded
    @POST("gsdk/identity/verify")
    Call<VerifyResponse> realNameVerify(@AddCommonParam boolean addCommonParams, @FieldMap Map<String, String> params);
}
