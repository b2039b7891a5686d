/*
 * Envelope parsed from JSON: numeric code, message text and a raw data object.
 */
package com.bytedance.ttgame.sdk.module.account.pojo;

import com.google.gson.JsonObject;

public class RequestCloudResponse {
    public int code;
    public String message;
    public JsonObject data;
}
