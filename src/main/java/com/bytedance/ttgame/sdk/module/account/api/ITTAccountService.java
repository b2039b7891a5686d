/*
 * Declares the account operations that a service implementation exposes, as an extension of
 * IService. A small required core covers setup, the built-in login, visitor-bind, switch-account,
 * verification and user-center screens, the login-state queries and a login listener. Every other
 * operation is a default method with an empty body.
 */
package com.bytedance.ttgame.sdk.module.account.api;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IService;
import com.bytedance.ttgame.sdk.module.account.pojo.UserInfoData;

import java.util.List;

/**
 * Implementations must provide init, openLoginPanel, openVisitorBindPanel, isLogin, getUserInfo,
 * realNameVerify, openUserCenter, openSwitchAccountPanel, registerLoginCallback, isAutoLogin and
 * isFirstLogin. Each default body is empty, so calling a default method on an implementation that
 * does not override it does nothing and never invokes the callback. Before relying on any method
 * without a UI, check that the implementation in use overrides it.
 */
public interface ITTAccountService extends IService {

    /**
     * 初始化账号配置
     */
    void init(TTAccountConfig ttAccountConfig);

    /**
     * 显示登录界面
     */
    void openLoginPanel(Context activity, ICallback<TTUserInfoResult> callback);

    /**
     * 显示visitor账号绑定面板
     */
    void openVisitorBindPanel(Context activity, ICallback<TTUserInfoResult> callback);

    /**
     * 返回当前用户是否已经登录
     */
    boolean isLogin();

    /**
     * 获取当前登录用户的基本信息
     */
    TTUserInfo getUserInfo();

    /**
     * 实名认证
     */
    void realNameVerify(Context activity, int loadScene, ICallback<TTUserInfoResult> callback);

    /**
     * 弹出sdk自带的用户中心
     */
    int openUserCenter(Context activity, ICallback<TTUserInfoResult> callback);

    /**
     * 打开切换账号界面
     */
    void openSwitchAccountPanel(Context activity, ICallback<TTUserInfoResult> callback);

    /**
     * 注册登录监听器
     */
    void registerLoginCallback(ILoginStatusListener callBack);


    /**
     * 无界面登录
     */
    default void loginWithoutUI(Context activity, int platform, ICallback<TTUserInfoResult> callback) {

    }


    /**
     *  获取用户历史登陆的账号列表。
     */
    default void getHistoryAccounts(ICallback<List<UserInfoData>> callback){

    }


    /**
     *  删除历史记录用户账号
     */
    default void deleteHistoryAccount(UserInfoData userInfoData, ICallback<Boolean> callback){

    }



    /**
     *  切换账号，无UI模式
     */
    default void switchAccountWithoutUI(UserInfoData userInfoData, ICallback<TTUserInfoResult> callback){

    }

    /**
     * 判断是否自动登录
     */
    boolean isAutoLogin();

    /**
     * 判断是否第一次登录
     */
    boolean isFirstLogin();


    /**
     *  无界面自动登录
     */

    default void autoLoginWithoutUI(ICallback<TTUserInfoResult> callback){

    }



    /**
     *  无界面绑定第三方平台
     */
    default void authBindWithoutUI(Context activity, int platform, ICallback<TTUserInfoResult> callback){


    }

    /**
     *  无界面解绑第三方平台
     */
    default void unBindWithoutUI(Context activity, int platform, ICallback<TTUserInfoResult> callback){

    }

    /**
     *  生成继承码
     */
    default void createSuccessionCode(ICallback<TTSuccessionCodeResult> callback){

    }

    /**
     *  无界面继承登陆
     */
    default void loginNoUIWithSuccessionCode(Context activity, @Nullable  TTSuccessionCodeInfo ttSuccessionCodeInfo , ICallback<TTUserInfoResult> callback){

    }

    /**
     *   手机号验证码登陆
     *
     * @param phoneNumber 手机号
     * @param code 验证码
     */
    default void loginPhoneWithCode(Activity activity, String phoneNumber, String code, ICallback<TTUserInfoResult> callback){

    }

    /**
     *   手机号密码登陆
     */
    default void loginPhoneWithPassword(Activity activity, String phoneNumber, String code, ICallback<TTUserInfoResult> callback){

    }

    /**
     *  用户强制重新绑定
     */
    default void forceRebindWithoutUI(Context activity, int frontPlatform, int deletePlatform, ICallback<TTUserInfoResult> callback){

    }

    /**
     *  头条登录。
     */
    default void loginToutiao(Activity activity, ICallback<TTUserInfoResult> callback){

    }

    /**
     *  抖音登录。
     */
    default void loginDouyin(Activity activity, ICallback<TTUserInfoResult> callback){

    }
    /**
     *  visitor账号登录。
     */

    default void loginVistor(Activity activity, ICallback<TTUserInfoResult> callback){

    }
    /**
     *  使用上次的账号登录。
     */
    default void lastAccountLogin(ICallback<TTUserInfoResult> callback){

    }
    /**
     *  绑定三方平台。
     */
    default void connectAccount(Activity activity, int platform, ICallback<TTUserInfoResult> callback){

    }
    /**
     *  游客绑定手机号成功
     */
    default void visitorBindPhoneSuccess(Activity activity, ICallback<TTUserInfoResult> callback){

    }



}
