/*
 * Bridges speech recognition and voice playback between a web page and the recognition service.
 * ASRInit fetches the service, reads the play mode and starts the service with two observers bound
 * to the calling BridgeContext. ASRStart, ASRStop, ASRUnInit, StartPlayAudio and StopPlayAudio
 * then call that same service, so ASRInit must run first on the same instance. The init outcome is
 * answered as a bridge result. Engine, recognition and playback events are pushed to the page as
 * JS events through a web view held in a static weak reference, which setWebView() must fill
 * before any event fires.
 */
package com.bytedance.ttgame.module.bridge.base.type;

import android.support.annotation.Keep;
import android.webkit.WebView;

import com.bytedance.ttgame.framework.module.spi.ServiceManager;
import com.bytedance.ttgame.module.asr.api.ASRInitConfig;
import com.bytedance.ttgame.module.asr.api.IASRInitListener;
import com.bytedance.ttgame.module.asr.api.ISpeechRecognitionService;
import com.bytedance.ttgame.module.voice.api.IPlayVoiceListener;

import app.main.BridgeContextParam;
import app.main.BridgeMethod;
import app.main.BridgeParams;
import app.main.JsEventDispatcher;
import app.main.BridgeResult;
import app.main.BridgeContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Keep
public class SpeechRecognitionBridgeModule {
    private static final int PLAY_MODE_DEFAULT = 0; // 正常播放
    private static final int PLAY_MODE_SPEAKERPHONE = 1; // 强制扬声器播放

    /**
     * Assigned only in init(). The other bridge methods dereference it, so calling them before
     * ASRInit throws a NullPointerException.
     */
    private ISpeechRecognitionService mService;
    /**
     * Static, so it is shared by all instances and the last setWebView() call wins. Being weak, it
     * does not keep the web view alive, and events are dropped once it is cleared.
     */
    private static WeakReference<WebView> mWebView;

    private final static String TAG = SpeechRecognitionBridgeModule.class.getName();

    public void setWebView(WebView webView) {
        this.mWebView = new WeakReference<>(webView);
    }

    @BridgeMethod("ASRInit")
    public void init(
            @BridgeContextParam final BridgeContext bridgeContext,
            @BridgeParams("__all_params__") final JSONObject jsonObject) {
        // 获取语音识别服务
        mService = ServiceManager.get().getService(ISpeechRecognitionService.class);
        // playModel 1 selects speakerphone. Any other value, a missing key or a non-integer value
        // keeps the default mode; the last two are logged as a JSONException.
        int playMode = PLAY_MODE_DEFAULT;
        try {
            if (jsonObject.getInt("playModel") == 1) {
                playMode = PLAY_MODE_SPEAKERPHONE;
            }
        } catch (JSONException e) {
            Timber.tag(TAG).e("JsonError：" + e.toString());
        }
        // A fresh pair of observers is made on every init, each bound to this call's context and
        // holding its own JSON object.
        ASRInitConfig asrInitConfig = new ASRInitConfig(bridgeContext.getActivity(),
            playMode, new ASRInitObserver(bridgeContext), new PlayVoiceObserver(bridgeContext));
        // 初始化
        mService.init(asrInitConfig);
    }

    static class ASRInitObserver implements IASRInitListener {

        private BridgeContext mBridgeContext;
        /**
         * One object is reused for the init result and every later event, so keys accumulate. An
         * "Error" put by engineError() is still present in later partial and final results, and
         * only engineStop() removes "ASR_Result".
         */
        private JSONObject mJSONObject;

        public ASRInitObserver(BridgeContext bridgeContext) {
            this.mBridgeContext = bridgeContext;
            this.mJSONObject = new JSONObject();
        }

        @Override
        public void initSuccess(String code) {
            try {
                mJSONObject.put("ASR_status", code);
            } catch (JSONException e) {
                Timber.tag(TAG).e("JsonError：" + e.toString());
            }
            // The init outcome goes back as the bridge result of the ASRInit call, with the
            // service's code as ASR_status.
            mBridgeContext.sendResult(BridgeResult.helper.success(mJSONObject, null));
        }

        @Override
        public void initFiled(int errorCode, String errorMsg) {
            try {
                // Example: errorCode 5 with errorMsg "timeout" gives "errorCode = 5 & errorMsg =
                // timeout".
                String status = String.format("errorCode = %s & errorMsg = %s",
                    errorCode, errorMsg);
                mJSONObject.put("ASR_status", status);
            } catch (JSONException e) {
                Timber.tag(TAG).e("JsonError：" + e.toString());
            }
            // Error result with a null message; the details are only in ASR_status.
            mBridgeContext.sendResult(BridgeResult.helper.error(null, mJSONObject));
        }

        @Override
        public void engineStart(String code) {
            try {
                mJSONObject.put("ASR_status", "Engine_Start");
            } catch (JSONException e) {
                Timber.tag(TAG).e("JsonError：" + e.toString());
            }
            // The code argument is not sent; only the fixed status string is.
            sendJSEvent(mBridgeContext, "view.onASRStart", mJSONObject);
        }

        @Override
        public void engineStop(String code) {
            try {
                mJSONObject.put("ASR_status", "Engine_Stop");
                // Clears the last recognition text so the stop event does not carry it.
                if (mJSONObject.has("ASR_Result")) {
                    mJSONObject.remove("ASR_Result");
                }
            } catch (JSONException e) {
                Timber.tag(TAG).e("JsonError：" + e.toString());
            }
            sendJSEvent(mBridgeContext, "view.onASRStop", mJSONObject);
        }

        @Override
        public void engineError(String code) {
            try {
                mJSONObject.put("ASR_status", "Engine_Error");
                // Here the code goes under "Error", not under ASR_status.
                mJSONObject.put("Error", code);
            } catch (JSONException e) {
                Timber.tag(TAG).e("JsonError：" + e.toString());
            }
            sendJSEvent(mBridgeContext, "view.onASRError", mJSONObject);
        }

        @Override
        public void partialResult(String json) {
            try {
                mJSONObject.put("ASR_status", "PartialResult");
                // Partial and final results both use ASR_Result, so each one overwrites the
                // previous text.
                mJSONObject.put("ASR_Result", json);
            } catch (JSONException e) {
                Timber.tag(TAG).e("JsonError：" + e.toString());
            }
            sendJSEvent(mBridgeContext, "view.onASRPartialResult", mJSONObject);
        }

        @Override
        public void finalResultSuccess(String json, String voiceId) {
            try {
                mJSONObject.put("ASR_status", "FinalResultSuccess");
                mJSONObject.put("ASR_Result", json);
                mJSONObject.put("Voice_Id", voiceId);
            } catch (JSONException e) {
                Timber.tag(TAG).e("JsonError：" + e.toString());
            }
            sendJSEvent(mBridgeContext, "view.onASRFinalResult", mJSONObject);
        }

        @Override
        public void finalResultFailed(String json, int errorCode, String errorMsg) {
            try {
                mJSONObject.put("ASR_status", "FinalResultFailed");
                mJSONObject.put("ASR_Result", json);
                String status = String.format("errorCode = %s & errorMsg = %s",
                    errorCode, errorMsg);
                mJSONObject.put("Error", status);
            } catch (JSONException e) {
                Timber.tag(TAG).e("JsonError：" + e.toString());
            }
            // Success and failure share the view.onASRFinalResult event name; the page tells them
            // apart by ASR_status.
            sendJSEvent(mBridgeContext, "view.onASRFinalResult", mJSONObject);
        }
    }

    /**
     * Follows the same pattern as ASRInitObserver with its own reused object, so Voice_Id from
     * onStart or onComplete and Error from onError stay in later playback events.
     */
    static class PlayVoiceObserver implements IPlayVoiceListener {

        private BridgeContext mBridgeContext;
        private JSONObject mJSONObject;

        public PlayVoiceObserver(BridgeContext bridgeContext) {
            this.mBridgeContext = bridgeContext;
            this.mJSONObject = new JSONObject();
        }

        @Override
        public void onStart(String voiceId) {
            try {
                mJSONObject.put("Voice_Id", voiceId);
            } catch (JSONException e) {
                Timber.tag(TAG).e("JsonError：" + e.toString());
            }
            sendJSEvent(mBridgeContext, "view.onStartPlayAudio", mJSONObject);
        }

        @Override
        public void onComplete(String voiceId) {
            try {
                mJSONObject.put("Voice_Id", voiceId);
            } catch (JSONException e) {
                Timber.tag(TAG).e("JsonError：" + e.toString());
            }
            sendJSEvent(mBridgeContext, "view.onCompletePlayAudio", mJSONObject);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            try {
                String status = String.format("errorCode = %s & errorMsg = %s",
                    errorCode, errorMsg);
                mJSONObject.put("Error", status);
            } catch (JSONException e) {
                Timber.tag(TAG).e("JsonError：" + e.toString());
            }
            sendJSEvent(mBridgeContext, "view.onErrorPlayAudio", mJSONObject);
        }
    }

    /**
     * Passes straight through to the service set up by init().
     */
    @BridgeMethod("ASRStart")
    public void start() {
        mService.startRecord();
    }

    @BridgeMethod("ASRStop")
    public void stop() {
        mService.stopRecord();
    }

    @BridgeMethod("ASRUnInit")
    public void unInit() {
        mService.unInit();
    }

    /**
     * Expects voiceIdList as the text of a JSON array: '["a","b"]' becomes the list a, b. An empty
     * array plays nothing. A missing key gives an empty string that fails to parse and is only
     * logged.
     */
    @BridgeMethod("StartPlayAudio")
    public void playVoice(
            @BridgeParams("__all_params__") final JSONObject jsonObject) {

        try {
            JSONArray voiceIdList = new JSONArray(jsonObject.optString("voiceIdList"));
            if (voiceIdList != null && voiceIdList.length() > 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < voiceIdList.length(); i++) {
                    list.add(voiceIdList.getString(i));
                }
                mService.playVoice(list);
            }
        } catch (JSONException e) {
            Timber.tag(TAG).e("JsonError：" + e.toString());
        }
    }

    @BridgeMethod("StopPlayAudio")
    public void stopVoice() {
        mService.stopVoice();
    }

    /**
     * Shared delivery path for both observers. The event is dispatched on the UI thread to the
     * static web view, and it is silently dropped when the web view was collected or the context
     * has no activity.
     */
    private static void sendJSEvent(@BridgeContextParam final BridgeContext bridgeContext, final String event, final JSONObject response) {
        if (mWebView.get() != null && bridgeContext.getActivity() != null) {
            bridgeContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JsEventDispatcher.dispatcher.dispatch(event, response, mWebView.get());
                }
            });
        }
    }

}
