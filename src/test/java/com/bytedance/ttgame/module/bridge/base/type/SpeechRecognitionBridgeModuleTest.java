/*
 * Drives SpeechRecognitionBridgeModule through recognition and playback under Robolectric and
 * checks the events it posts to the WebView. init can register a fake RecognitionService so
 * recognition counts as available, then sends init with playModel 1. page idles the main looper
 * and returns the last evaluated script, and detail cuts out its JSON. texts builds a results
 * bundle, and play asks the module to play a JSON list of voice ids.
 */
package com.bytedance.ttgame.module.bridge.base.type;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.webkit.WebView;
import app.main.BridgeContext;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SpeechRecognitionBridgeModuleTest {
  private final SpeechRecognitionBridgeModule module = new SpeechRecognitionBridgeModule();
  private Activity activity;
  private WebView web;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    web = new WebView(activity);
    module.setWebView(web);
  }

  private void init(boolean available) throws Exception {
    if (available) {
      ResolveInfo ri = new ResolveInfo();
      ri.serviceInfo = new ServiceInfo();
      ri.serviceInfo.packageName = "x";
      ri.serviceInfo.name = "x.Asr";
      // A service that resolves for RecognitionService.SERVICE_INTERFACE is what SpeechRecognizer
      // checks to decide that recognition is available.
      shadowOf(activity.getPackageManager())
          .addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), ri);
    }
    module.init(new BridgeContext(activity, web), new JSONObject("{\"playModel\":1}"));
  }

  private String page() {
    shadowOf(Looper.getMainLooper()).idle();
    return shadowOf(web).getLastEvaluatedJavascript();
  }

  private static JSONObject detail(String s) throws Exception {
    // Drops the 9 characters of "{detail: " and the script's last 4 characters.
    return new JSONObject(s.substring(s.indexOf("{detail: ") + 9, s.length() - 4));
  }

  private static Bundle texts(String text) {
    Bundle b = new Bundle();
    b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(text)));
    return b;
  }

  private void play(String ids) throws Exception {
    module.playVoice(new JSONObject().put("voiceIdList", ids));
  }

  @Test
  public void recognizesAndPlaysBack() throws Exception {
    init(true);
    JSONObject r = detail(page());
    assertEquals(1, r.getInt("code"));
    // When recognition is available, init answers code 1 with ASR_status "0".
    assertEquals("0", r.getJSONObject("data").getString("ASR_status"));
    module.start();
    assertTrue(page().contains("\"view.onASRStart\""));
    SpeechRecognizer rec = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
    shadowOf(rec).triggerOnPartialResults(texts("hel"));
    String s = page();
    assertTrue(s.contains("\"view.onASRPartialResult\""));
    assertEquals("hel", new JSONObject(detail(s).getString("ASR_Result")).getString("text"));
    // Reaches the recognition listener held in the shadow's state by reflection, to feed 320 bytes
    // of audio.
    ReflectionHelpers.<RecognitionListener>getField(
        ReflectionHelpers.callInstanceMethod(shadowOf(rec), "getState"), "recognitionListener")
        .onBufferReceived(new byte[320]);
    shadowOf(rec).triggerOnResults(texts("hello"));
    s = page();
    assertTrue(s.contains("\"view.onASRFinalResult\""));
    assertEquals("hello", new JSONObject(detail(s).getString("ASR_Result")).getString("text"));
    String id = detail(s).getString("Voice_Id");
    File wav = new File(activity.getCacheDir(), id + ".wav");
    // 44 is the size of a plain PCM WAV header, so the saved file holds exactly the 320 buffered
    // bytes after the header.
    assertEquals(44 + 320, wav.length());
    // Registers the wav as a 100 ms clip with no preparation delay, so the shadow media player can
    // play it.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getPath()),
        new ShadowMediaPlayer.MediaInfo(100, 0));
    play("[\"" + id + "\"]");
    assertTrue(page().contains("\"view.onStartPlayAudio\""));
    AudioManager am = activity.getSystemService(AudioManager.class);
    // The speakerphone is on while the clip plays.
    assertTrue(am.isSpeakerphoneOn());
    // Idling 200 ms runs past the clip's 100 ms length, so completion fires.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    s = shadowOf(web).getLastEvaluatedJavascript();
    assertTrue(s.contains("\"view.onCompletePlayAudio\""));
    assertEquals(id, detail(s).getString("Voice_Id"));
    // Completion turns the speakerphone back off.
    assertFalse(am.isSpeakerphoneOn());
  }

  @Test
  public void errorsReachPage() throws Exception {
    init(false);
    JSONObject r = detail(page());
    assertEquals(0, r.getInt("code"));
    // Without a recognition service, init answers code 0 and the status mentions "not available".
    assertTrue(r.getJSONObject("data").getString("ASR_status").contains("not available"));
    // An id with no saved file gives an error event instead of starting playback.
    play("[\"nope\"]");
    assertTrue(page().contains("\"view.onErrorPlayAudio\""));
    play("[]");
    // An empty id list posts nothing, so the looper has no queued work.
    assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    init(true);
    module.start();
    ShadowSpeechRecognizer rec = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    // ERROR_NO_MATCH is reported as a failed final result, while ERROR_NETWORK at 913 becomes a
    // general ASR error event.
    rec.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
    assertTrue(page().contains("FinalResultFailed"));
    rec.triggerOnError(SpeechRecognizer.ERROR_NETWORK);
    assertTrue(page().contains("\"view.onASRError\""));
    module.stop();
    assertTrue(page().contains("\"view.onASRStop\""));
    module.unInit();
    // unInit destroys the recognizer that start created.
    assertTrue(rec.isDestroyed());
  }
}
