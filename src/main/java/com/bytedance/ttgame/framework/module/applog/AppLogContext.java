/*
 * Forwards each app-log call to an implementation fetched from ServiceManager, behind a lazily
 * created singleton. Each method reaches the implementation through getDelegate, which repeats the
 * lookup while it is still null. A service registered after an earlier failed lookup is therefore
 * picked up on a later call. When nothing is found, the string queries return null (empty for
 * getPangoLinkChannel) and the void calls do nothing.
 */
package com.bytedance.ttgame.framework.module.applog;

import android.content.Context;

import app.main.IAppLogContext;
import com.bytedance.ttgame.framework.module.spi.ServiceManager;

import java.util.Map;

/**
 * AppLog上下文代理，调用转发到服务提供的实现
 */
public class AppLogContext implements IAppLogContext {

    /**
     * Cached once found; a null lookup result is not cached, so the next call looks again.
     */
    private IAppLogContext delegate;

    private AppLogContext() {
        // Tries the lookup eagerly. A miss here is not final, since getDelegate retries.
        getDelegate();
    }

    private IAppLogContext getDelegate() {
        if (null == delegate) {
            // 从服务管理器获取实现
            delegate = ServiceManager.get().getService(IAppLogContext.class);
        }
        return delegate;
    }


    private static AppLogContext instance;

    public static AppLogContext getInstance() {
        if (null == instance) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (AppLogContext.class) {
                if (null == instance) {
                    instance = new AppLogContext();
                }
            }
        }
        return instance;
    }

    /**
     * 获取ServerDeviceId
     * @return ServerDeviceId
     */
    @Override
    public String getServerDeviceId() {
        // getDelegate is called twice; once the first call has found an implementation, the second
        // returns the cached one.
        return null != getDelegate() ? getDelegate().getServerDeviceId() : null;
    }

    /**
     * 获取install_id
     * @return 获取install_id
     */
    @Override
    public String getInstallId() {
        return null != getDelegate() ? getDelegate().getInstallId() : null;
    }

    /**
     * 获取Ssid，填入传入的map
     */
    @Override
    public void getSSIDs(Map<String, String> ssids) {
        if (null != getDelegate()) {
            getDelegate().getSSIDs(ssids);
        }
    }

    @Override
    public void tryWaitDeviceInit(){
        if (null != getDelegate()){
            getDelegate().tryWaitDeviceInit();
        }
    }

    @Override
    public String addCommonParams(String url, boolean isAddCommonParams) {
        // With no delegate the result is null, not the input url, so callers cannot count on
        // getting the url back.
        String resultUrl = null;

        if (null != getDelegate()) {
            resultUrl = getDelegate().addCommonParams(url, isAddCommonParams);
        }

        return resultUrl;
    }

    @Override
    public void addCustomHeaders() {
        if (null != getDelegate()) {
            getDelegate().addCustomHeaders();
        }
    }

    @Override
    public String getPangoLinkChannel(Context context) {
        // Starts empty, so the no-delegate case returns "" while the other string queries return
        // null.
        String pangoChannel = "";

        if (null != getDelegate()) {
            pangoChannel = getDelegate().getPangoLinkChannel(context);
        }

        return pangoChannel;
    }
}
