package com.bytedance.ttgame.channel.account.pojo;

import com.google.gson.JsonObject;

/**
 * Reply of the real-name verification: the backend's envelope.
 */
public class VerifyResponse {
    public int code;
    public String message;
    public JsonObject data;
}
