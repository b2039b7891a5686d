/*
 * Receives voice playback start and completion by voice id; errors carry only a code and message.
 */
package com.bytedance.ttgame.module.voice.api;

public interface IPlayVoiceListener {
    void onStart(String voiceId);
    void onComplete(String voiceId);
    void onError(int errorCode, String errorMsg);
}
