/*
 * Immutable bundle of what SpeechRecognitionService.init needs; nothing is checked here, and that
 * service calls the activity and both listeners directly, so all must be non-null for it.
 */
package com.bytedance.ttgame.module.asr.api;

import android.app.Activity;

import com.bytedance.ttgame.module.voice.api.IPlayVoiceListener;

public class ASRInitConfig {
    private final Activity activity;
    /**
     * Values other than 1 leave audio routing unchanged during playback.
     */
    private final int playMode;
    private final IASRInitListener initListener;
    private final IPlayVoiceListener playVoiceListener;

    public ASRInitConfig(Activity activity, int playMode, IASRInitListener initListener,
            IPlayVoiceListener playVoiceListener) {
        this.activity = activity;
        this.playMode = playMode;
        this.initListener = initListener;
        this.playVoiceListener = playVoiceListener;
    }

    public Activity getActivity() {
        return activity;
    }

    /** 0: normal playback, 1: through the speakerphone. */
    public int getPlayMode() {
        return playMode;
    }

    public IASRInitListener getInitListener() {
        return initListener;
    }

    public IPlayVoiceListener getPlayVoiceListener() {
        return playVoiceListener;
    }
}
