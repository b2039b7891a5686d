/*
 * Panel data whose package-private fields only TTPanelContentBuilder fills; getters return null
 * for anything never set.
 */
package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

public class TTPanelContent {

    String cancelBtnText;

    TTShareModel shareContent;

    public String getCancelBtnText() {
        return cancelBtnText;
    }

    public TTShareModel getShareContent() {
        return shareContent;
    }
}
