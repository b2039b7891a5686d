package com.bytedance.ttgame.framework.module.network.ttnet;

import com.bytedance.ttgame.rocketapi.BuildConfig;

import java.util.Collections;

import app.main.JsonConverterFactory;
import app.main.RequestInterceptor;
import app.main.RetrofitClient;
import app.main.RetrofitUtils;
import app.main.UserAgentInterceptor;

/**
 * The SDK's client for its backend: the app's User-Agent in the chain, Gson bodies; the client joins the common
 * params where a call asks for them.
 */
public final class TTRetrofitFactory {

    public static RetrofitClient createCompatibleRetrofit(String baseUrl) {
        RequestInterceptor userAgent = new UserAgentInterceptor(BuildConfig.APPLICATION_ID, BuildConfig.VERSION_NAME);
        return RetrofitUtils.createRetrofit(baseUrl, Collections.singletonList(userAgent), null,
                new JsonConverterFactory());
    }
}
