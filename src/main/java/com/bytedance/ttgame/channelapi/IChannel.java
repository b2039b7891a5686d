/*
 * Defines the contract a channel adapter implements. Only login and pay are abstract; every other
 * method has a default that does nothing, returns a neutral value or answers its callback at once.
 * Defaults that answer do so through IChannelCallback.onResult with an int code and a payload.
 * Code 0 is used where the default just completes (init, logout, exit), and code 1 where the
 * feature is missing (real-name checks, switch login). A default with an empty body never calls
 * its callback, so a channel must override any such method whose callback a caller waits on.
 */
package com.bytedance.ttgame.channelapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.Map;

public interface IChannel {
    /**
     * 初始化渠道SDK
     *
     * @param context  android上下文
     * @param isDebug  是否是调试
     * @param extraStr 保留字段
     * @param callback 初始化回调
     */
    default void init(Context context, boolean isDebug, String
            extraStr, IChannelCallback<String> callback) {
        // Answers immediately with code 0 and empty text, so a caller waiting on init gets a reply
        // even when the channel overrides nothing. The callback must not be null, since it is
        // dereferenced unconditionally.
        callback.onResult(0,"");
    }

    /**
     * 在对应的HOME启动页加载初始化
     */
    default void initOnHomeActivity(Activity activityRef, IChannelCallback<String> callback) {
        // Same immediate code-0 reply as init, with the same non-null requirement on the callback.
        callback.onResult(0, "");
    }

    /*
     * 对应HOME页销毁回调
     */
    default void initOnHomeDestroyActivity(Activity context) {

    }

    /**
     * 唯一的用户登录接口
     *
     * @param activityRef 登录时的Context
     * @param paramsStr   json数据
     * @param callback    回调接口。
     */
    void login(Activity activityRef, String paramsStr, IChannelCallback<String> callback);

    // 海外头条登录
    default void loginToutiao(Activity context, IChannelCallback<String> callback) {
    }

    ;

    // 海外抖音登录
    default void loginDouyin(Activity context, IChannelCallback<String> callback) {
    }

    // 游客登录
    default void loginVisitor(Activity context, IChannelCallback<String> callback) {
    }

    ;

    /*********************手机相关*********************/
    // 向该手机号发送验证码
    default void sendcode(Activity activity, String phoneNumber) {
    }

    //使用手机号+验证码登录
    default void loginPhoneWithCode(Activity activity, String phoneNumber, String code,
                                    IChannelCallback<String> callback) {
    }

    /**
     * 检测该手机是否已设置登录密码
     */
    default void checkPhoneHasPassword(Activity activity, String phoneNumber,
                                       IChannelCallback<Boolean> callback) {
    }

    ;

    /**
     * 给未设置登录密码的手机设置登录密码
     */
    default void setCurrentPhonePassword(Activity activity, String password, IChannelCallback<Boolean> callback) {
    }

    ;

    /**
     * 向当前登录的手机号发送验证码
     */
    default void sendcodeForChangePwd(Activity activity) {
    }

    /**
     * 已设置登录密码，修改当前登录手机号的密码
     */
    default void resetCurrentPhonePassword(Activity activity, String password, String code,
                                           IChannelCallback<Boolean> callback) {
    }

    ;

    /**
     * 已设置登录密码，使用手机号+密码登录
     */
    default void loginPhoneWithPassword(Activity activity, String phoneNumber, String password,
                                        IChannelCallback<String> callback) {
    }

    /**
     * 游客登录之前是否要求补充信息
     */
    default boolean isNeedPrivateVerify(boolean isAgree) {
        // Returns false for either value of isAgree.
        return false;
    }

    ;

    /*********************支付相关*********************/
    /**
     * 充值接口
     *
     * @param channelPayResultIChannelCallback 返回支付内容
     */
    void pay(Activity activityRef, String orderId, String charge,
             String flow, IChannelCallback<ChannelPayResult> channelPayResultIChannelCallback);


    /**
     * 注册账号变化回调
     */
    default void registerAccountChangeCallback(Context context, IChannelAccountChangeCallback callback) {
    }


    /**
     * GSDK是否正常工作
     */
    default boolean isAvailable(String version) {
        // Reports unavailable for any version string until a channel overrides it.
        return false;
    }

    /**
     * 退出登录
     */
    default void logout(Activity activityRef, IChannelCallback<String> callback) {
        // Completes at once with code 0 and empty text, without touching any channel session.
        callback.onResult(0, "");
    }

    /*
     * Gsdk退出登录成功时的回调
     */
    default IChannelCallback<String> getGsdkLogoutSuccCallback() {
        // Null means no callback is supplied, so callers must null-check before invoking it.
        return null;
    }

    ;

    /**
     * 退出游戏
     */
    default void exit(Context context, IChannelCallback<String> callback) {
        // Replies code 0 with the text "custom dialog"; this default itself shows nothing.
        callback.onResult(0, "custom dialog");
    }

    /**
     * 判断是否实名
     *
     * @param context android上下文对象.
     */
    default void isVerifyV2(Activity context, IChannelCallback<ChannelRealNameVerifyInfo> callback) {
        // A fresh info object whose uploadInfo keeps its empty-string default; only the flag is
        // set.
        ChannelRealNameVerifyInfo realNameVerifyInfo = new ChannelRealNameVerifyInfo();
        realNameVerifyInfo.isVerify = false;
        //表示没有渠道实名功能
        callback.onResult(1, realNameVerifyInfo);
    }

    /**
     * 实名认证
     *
     * @param activity        android上下文对象.
     * @param declareAgeRange 进入实名认证弹窗更新年龄范围
     * @param callback        返回实名信息
     */
    default void realNameVerify(Activity activity, int declareAgeRange, IChannelCallback<ChannelRealNameVerifyInfo> callback) {
        // 未支持
        ChannelRealNameVerifyInfo verifyInfo = new ChannelRealNameVerifyInfo();
        // Same reply as isVerifyV2: code 1 with isVerify false. declareAgeRange is ignored.
        verifyInfo.isVerify = false;
        callback.onResult(1, verifyInfo);
    }

    /**
     * 切换登录，由渠道自行处理切换账号的操作
     *
     * @param activity            android上下文对象.
     * @param switchLoginCallback 切换登录回调
     */
    default void switchLogin(Activity activity, IChannelCallback<String> switchLoginCallback) {
        // Code 1 with empty text, the same code isVerifyV2 uses to mark a missing channel feature.
        switchLoginCallback.onResult(1, "");
    }

    // 用于权限申请
    default void dispatchPermissionResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
    }

    /**
     * Overload without an Activity. Both this and onActivityResultForCurrent do nothing by
     * default.
     */
    default void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    // 监听当前activity的onActivityResult
    default void onActivityResultForCurrent(Activity activity, int requestCode, int resultCode, Intent intent) {
    }

    /**
     * 资讯相关的SDK活动
     */
    // 进入游戏
    default void enterGame(Activity activity, String params) {
    }

    ;

    // 创建角色
    default void createNewRole(Activity activity, String params) {
    }

    ;

    // 升级
    default void roleLevelUp(Activity activity, String params) {
    }

    ;

    // 角色退出
    default void roleExit(Activity activity, String params) {
    }

    ;

    // 重新打开界面
    default void onRestart(Activity activity) {
    }

    // 监听onNewIntent
    default void onNewIntent(Activity activity, Intent intent) {
    }

    ;

    /**
     * Null means the channel supplies no lifecycle callback.
     */
    default ILifecycleCallback getLifecycleCallback() {
        return null;
    }

    ;

    /**
     * Empty string rather than null when the channel has no URL.
     */
    default String noticeServerUrl() {
        return "";
    }

    ;

    default boolean isNeedloginNotifyServerOrderInfo() {
        return false;
    }

    ;

    /**
     * Does nothing and never calls back. The isCanAutoLoginNoUI default just below returns false.
     */
    default void loginNoUI(Activity context, int loginType, IChannelCallback<String> callback) {
    }

    default boolean isCanAutoLoginNoUI() {
        return false;
    }

    default boolean provideGsdkSecureInfoMethods() {
        return false;
    }

    /**
     * Returns null, not an empty map, when the channel adds no server login params, so callers
     * must null-check.
     */
    default Map<String, String> provideGsdkServerLoginParams() {
        return null;
    }

    /**
     * GSDK服务器登录用的用户类型
     *
     * @return 返回非-1值来告知GSDK当前登录态对应业务场景的用户类型
     */
    default int getTTUserType() {
        return -1;
    }

    /**
     * @return TT的业务登录用id，GSDK外部需要配合传登录请求
     */
    default long getTTUserId() {
        // Uses the same -1 sentinel as getTTUserType, so a real id can never be -1. As a long it
        // can hold ids beyond int range.
        return -1;
    }

    ;

    /**
     * 打开用户中心
     * 如果对应的平台提供页面展示SDK自己的功能，那么需要在此实现，并返回
     *
     * @return 0表示无界面打开，1表示有界面打开。无界面说明是功能直接消耗后就返回，比如打开用户协议，社区
     */
    default int openUserCenter(Activity activity, IChannelCallback<String> callback) {
        // The callback is never called here.
        return 0;
    }

    default boolean isFirstLogin() {
        return false;
    }

}
