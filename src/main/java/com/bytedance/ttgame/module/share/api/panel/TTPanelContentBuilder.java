/*
 * Fills one TTPanelContent through chained with-calls, each storing its argument unchecked.
 */
package com.bytedance.ttgame.module.share.api.panel;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

public class TTPanelContentBuilder {

    private final TTPanelContent content = new TTPanelContent();

    // The activity is handed to IShareService.showPanel again, so the content does not keep it.
    public TTPanelContentBuilder(Activity activity) {
    }

    public TTPanelContentBuilder withCancelBtnText(String cancelBtnText) {
        content.cancelBtnText = cancelBtnText;
        return this;
    }

    public TTPanelContentBuilder withShareContent(TTShareModel shareContent) {
        content.shareContent = shareContent;
        return this;
    }

    /**
     * Returns the same instance each time, so later with-calls change content already built.
     */
    public TTPanelContent build() {
        return content;
    }
}
