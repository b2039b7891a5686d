package com.bytedance.ttgame.rocketapi.account;

import com.google.gson.JsonObject;

/**
 * Reply of the token exchange: the backend's envelope.
 */
public class ExchangeTokenResponse {
    public int code;
    public String message;
    public JsonObject data;
}
