package com.bytedance.ttgame.module.asr.api;

import com.bytedance.ttgame.framework.module.spi.IService;

import java.util.List;

/** Speech recognition and playback of the recognized utterances. */
public interface ISpeechRecognitionService extends IService {
    void init(ASRInitConfig config);
    void startRecord();
    void stopRecord();
    void unInit();
    void playVoice(List<String> voiceIds);
    void stopVoice();
}
