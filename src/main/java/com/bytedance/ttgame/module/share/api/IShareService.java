/*
 * Sharing entry points: share sends one model directly, showPanel shows a panel from
 * TTPanelContent; ServiceManager's constructor pairs it with ShareService::new.
 */
package com.bytedance.ttgame.module.share.api;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IService;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;

public interface IShareService extends IService {

    void share(Activity activity, TTShareModel shareModel);

    void showPanel(Activity activity, TTPanelContent panelContent);
}
