/*
 * Receives one TTShareResult per share event; EmptyShareEventCallBack ignores every result, for
 * callers wanting no notification.
 */
package com.bytedance.ttgame.module.share.api.callback;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

public interface TTShareEventCallback {

    void onShareResultEvent(TTShareResult shareResult);

    class EmptyShareEventCallBack implements TTShareEventCallback {
        @Override
        public void onShareResultEvent(TTShareResult shareResult) {
        }
    }
}
