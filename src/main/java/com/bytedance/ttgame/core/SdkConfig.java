/*
 * Holds SDK start-up settings that Gson fills from JSON through the SerializedName keys, with
 * nested configs for share, push, IM, screen recording and live. Fields whose key is absent keep
 * their Java defaults: false, 0 or null. Two getters derive the channel values to use.
 * getChannelOp swaps the app-log channel name for the intl id, and getPayChannelOp falls back to
 * getChannelOp when no pay channel is set.
 */
package com.bytedance.ttgame.core;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.bytedance.ttgame.core.im.IMConfig;
import com.bytedance.ttgame.core.live.LiveConfig;
import com.bytedance.ttgame.core.push.TTPushConfig;
import com.bytedance.ttgame.core.screenrecord.ScreenRecordConfig;
import com.bytedance.ttgame.core.share.ShareConfig;
import com.google.gson.annotations.SerializedName;

/**
 * Keep stops code shrinking from removing the class and its fields, so Gson can still bind them.
 */
@Keep
public class SdkConfig {

    //渠道标识
    public static final String BYTE_CN_CHANNEL_ID = "bsdk";
    /**
     * Returned by getChannelOp in place of APPLOG_CHANNEL.
     */
    public static final String BSDK_CHANNEL_ID = "bsdkintl";

    //applog通道
    public static final String APPLOG_CHANNEL = "GooglePlay";

    /**
     * 是否为测试环境
     **/
    @SerializedName("is_debug")
    public boolean mIsDebug;

    @SerializedName("is_boe")
    public boolean mIsBoe;

    @SerializedName("is_sandbox")
    public boolean mIsSandBox;

    @SerializedName("use_packet_channel")
    public boolean mUsePacketChannel;

    @SerializedName("app_id")
    public String appId;

    @SerializedName("channel_data")
    public String channel_data;

    @SerializedName("channel")
    public String channel;

    @SerializedName("screen_orientation")
    public String screenOrientation;

    @SerializedName("package_name")
    public String packageName;

    @SerializedName("main_activity")
    public String mainActivityName;

    @SerializedName("launch_activity")
    public String launchActivityName;

    @SerializedName("has_splash")
    public boolean hasSplash;

    /**
     * A plain int that reads 0 when the JSON omits it.
     */
    @SerializedName("splash_interval")
    public int splashInterval;

    @SerializedName("app_name")
    public String appName;

    @SerializedName("is_private")
    public boolean isPrivate;

    @SerializedName("clean_app")
    public boolean cleanApp;

    @SerializedName("adjust_app_token")
    public String adjustToken;

    @SerializedName("secret_id")
    public long secretId;

    /**
     * Four separate long values read as-is from the JSON, each defaulting to 0.
     */
    @SerializedName("info1")
    public long info1;
    @SerializedName("info2")
    public long info2;
    @SerializedName("info3")
    public long info3;
    @SerializedName("info4")
    public long info4;


    @SerializedName("tracker_token")
    public String trackerToken;

    @SerializedName("share")
    public ShareConfig shareConfig;

    @SerializedName("push")
    public TTPushConfig pushConfig;

    @SerializedName("update_version_code")
    public int updateVersionCode;

    /**
     * 支付渠道
     */
    @SerializedName("pay_channel")
    public String payChannel;

    @SerializedName("im")
    public IMConfig imConfig;

    /**
     * 录屏配置
     */
    @SerializedName("screen_record")
    public ScreenRecordConfig screenRecordConfig;

    @SerializedName("autoThanos")
    public boolean autoThanos;

    //反馈平台地址
    @SerializedName("feedback_url")
    public String feedbackUrl;

    @SerializedName("channel_app_market")
    public String appMarket;

    @SerializedName("live")
    public LiveConfig liveConfig;

    /**
     * Example: channel "GooglePlay" yields "bsdkintl". Any other value, null included, is returned
     * unchanged, because equals is called on the constant.
     */
    public String getChannelOp() {
        return APPLOG_CHANNEL.equals(channel) ? BSDK_CHANNEL_ID : channel;
    }

    /**
     * @return the payChannel，paychannel为空时，使用getChannelOp()作为支付channel
     */
    public String getPayChannelOp() {
        // Example: a null or empty payChannel with channel "GooglePlay" gives "bsdkintl". A
        // non-empty payChannel wins whatever the channel is.
        return TextUtils.isEmpty(payChannel) ? getChannelOp() : payChannel;
    }
}
