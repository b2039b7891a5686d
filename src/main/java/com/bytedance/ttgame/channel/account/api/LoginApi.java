/*
 * Declares the account endpoints as retrofit-style POST calls: login, logout and token exchange.
 * Each call sends its params map as form-encoded fields next to a boolean flagged with
 * AddCommonParam.
 */
package com.bytedance.ttgame.channel.account.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.ttgame.channel.account.SdkUserInfo;
import com.bytedance.ttgame.rocketapi.account.ExchangeTokenResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {

    /**
     * Login and logout both decode their reply as SdkUserInfo. Each map entry becomes one form
     * field.
     */
    @FormUrlEncoded
    @POST("gsdk/account/login")
    Call<SdkUserInfo> login(@AddCommonParam boolean addCommonParams, 
                @FieldMap Map<String, Object> params
                );

    @FormUrlEncoded
    @POST("gsdk/account/logout")
    Call<SdkUserInfo> logout(@AddCommonParam boolean addCommonParams, @FieldMap Map<String, Object> params);

    // 交换token
    @FormUrlEncoded
    @POST("gsdk/account/exchange_token")
    Call<ExchangeTokenResponse> exchangeAccessToken(@AddCommonParam boolean addCommonParams, @FieldMap Map<String, Object> params);
}
