package com.bytedance.ttgame.channel.account;

import com.google.gson.JsonObject;

/**
 * Reply of login and logout: the backend's envelope.
 */
public class SdkUserInfo {
    public int code;
    public String message;
    public JsonObject data;
}
