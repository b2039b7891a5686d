/*
 * Share item types; their declaration order and names become the share panel's rows.
 */
package com.bytedance.ttgame.module.share.api.panel;

public enum TTShareItemType {
    WX, WX_TIMELINE, QQ, QZONE, DOUYIN, WEIBO, FACEBOOK, LINE, KAKAO, WHATSAPP, TIKTOK, TWITTER,
    INSTAGRAM, SNAPCHAT, FLIPCHAT, IMAGE_SHARE, MESSENGER, TOUTIAO
}
