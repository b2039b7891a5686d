/*
 * Public mutable pair of a code and message; success means errorCode equals CODE_SUCCESS.
 */
package com.bytedance.ttgame.module.share.api.entity;

public class TTShareResult {

    public static final int CODE_SUCCESS = 10000;

    public int errorCode;

    public String errorMsg;

    public TTShareResult(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
