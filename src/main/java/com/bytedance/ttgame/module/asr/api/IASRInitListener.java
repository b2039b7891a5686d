/*
 * Receives SpeechRecognitionService's events; the code strings of initSuccess, engineStart and
 * engineStop are "0" there, and engineError gets the recognizer's error number as text.
 */
package com.bytedance.ttgame.module.asr.api;

/** Engine events; results are JSON strings such as {"text":"..."}. */
public interface IASRInitListener {
    void initSuccess(String code);
    void initFiled(int errorCode, String errorMsg);
    void engineStart(String code);
    void engineStop(String code);
    void engineError(String code);
    void partialResult(String json);
    void finalResultSuccess(String json, String voiceId);
    void finalResultFailed(String json, int errorCode, String errorMsg);
}
