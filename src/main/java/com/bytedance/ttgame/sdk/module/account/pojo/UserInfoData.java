package com.bytedance.ttgame.sdk.module.account.pojo;

/**
 * An empty class whose instances carry no data or behavior.
 */
public class UserInfoData {
}
