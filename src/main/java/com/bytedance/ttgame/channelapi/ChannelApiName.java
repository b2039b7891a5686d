/*
 * Holds string keys naming channel operations: switching account, opening the user center, setting
 * a password, starting real-name verification and reporting verification state.
 */
package com.bytedance.ttgame.channelapi;

public interface ChannelApiName {
    // gsdk切换账号
    String GSDK_API_SWITCH_LOGIN = "gsdk_api_switch_login";

    // 打开用户中心api
    String GSDK_API_USER_CENTER = "gsdk_api_open_user_center";

    // 设置密码
    String GSDK_API_SETTING_PASSWORD = "gsdk_api_set_password";

    // 通知渠道发起实名认证
    String GSDK_API_REAL_NAME_VERIFY = "gsdk_api_real_name_verfiy";

    // 通知渠道实名验证信息
    String GSDK_API_IS_VERIFY = "gsdk_api_is_verify";
}
