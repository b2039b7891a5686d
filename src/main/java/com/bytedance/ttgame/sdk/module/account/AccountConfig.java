/*
 * Gson model of account settings. Each field is filled from the JSON key named in its
 * @SerializedName, so the key strings, not the field names, must match the incoming data exactly
 * as written. Keys absent from the JSON leave the strings and the list null and the booleans
 * false. The class has no setters; the three permission booleans are also public fields.
 */
package com.bytedance.ttgame.sdk.module.account;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class AccountConfig {
    @SerializedName("aweme_platform_key")
    private String awemePlatformKey;
    @SerializedName("toutiao_platform_key")
    private String toutiaoPlatformKey;
    /**
     * The getter keeps this field's spelling, getAwemePlatfromId, so callers must use that name.
     */
    @SerializedName("aweme_platform_id")
    private String awemePlatfromId;
    @SerializedName("toutiao_platform_id")
    private String toutiaoPlatformId;
    @SerializedName("facebook_platform_id")
    private String facebookPlatFormId;
    @SerializedName("google_platForm_id")
    private String googlePlatFormId;
    @SerializedName("google_id")
    private String googleAppId;
    @SerializedName("google_web_id")
    private String googleWebAppId;
    @SerializedName("line_channel_id")
    private String lineChannelId;
    @SerializedName("line_platform_id")
    private String linePlatFormId;
    @SerializedName("twitter_platform_id")
    private String twitterPlatFormId;
    @SerializedName("twitter_key")
    private String twitterKey;
    @SerializedName("twitter_secret")
    private String twitterSecret;
    @SerializedName("kakao_platfrom_id")
    private String kakaoPlatFormId;
    @SerializedName("vk_platfrom_id")
    private String vkPlatFormId;
    /**
     * These flags are public as well as exposed through getters, so code can read or set them
     * directly; a missing key gives false rather than null.
     */
    @SerializedName("toutiao_friend_permission")
    public boolean toutiao_friend_permission;
    @SerializedName("aweme_friend_permission")
    public boolean aweme_friend_permission;
    @SerializedName("facebook_friend_permission")
    public boolean facebook_friend_permission;
    /**
     * Keeps the order the JSON supplies; getSort returns this same list, so changes made through
     * it alter this config.
     */
    @SerializedName("sort")
    private List<String> sort;

    public String getAwemePlatformKey() {
        return awemePlatformKey;
    }

    public String getToutiaoPlatformKey() {
        return toutiaoPlatformKey;
    }

    public String getAwemePlatfromId() {
        return awemePlatfromId;
    }

    public String getToutiaoPlatformId() {
        return toutiaoPlatformId;
    }

    public String getFacebookPlatFormId() {
        return facebookPlatFormId;
    }

    public String getLinePlatFormId() {
        return linePlatFormId;
    }

    public String getGooglePlatFormId() {
        return googlePlatFormId;
    }

    public String getGoogleAppId() {
        return googleAppId;
    }

    public String getGoogleWebAppId() {
        return googleWebAppId;
    }

    public String getLineChannelId() {
        return lineChannelId;
    }

    public String getTwitterPlatFormId() {
        return twitterPlatFormId;
    }

    public String getKakaoPlatFormId() {
        return kakaoPlatFormId;
    }

    public String getVkPlatFormId() {
        return vkPlatFormId;
    }

    public String getTwitterKey() {
        return twitterKey;
    }

    public String getTwitterSecret() {
        return twitterSecret;
    }

    public List<String> getSort() {
        return sort;
    }

    public boolean isToutiao_friend_permission() {
        return toutiao_friend_permission;
    }

    public boolean isAweme_friend_permission() {
        return aweme_friend_permission;
    }

    public boolean isFacebook_friend_permission() {
        return facebook_friend_permission;
    }
}
