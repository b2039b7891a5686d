/*
 * Carries a real-name check result: a verified flag plus upload text.
 */
package com.bytedance.ttgame.channelapi;

public class ChannelRealNameVerifyInfo {
    public boolean isVerify;

    /**
     * Starts empty rather than null.
     */
    public String uploadInfo = "";
}
