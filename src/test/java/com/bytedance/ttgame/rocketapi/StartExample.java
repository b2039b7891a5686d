/*
 * Runs the whole start path in one test and prints what each step gave instead of asserting. It
 * prints the process name and checksum state, then the loading dialog's text, whether the second
 * dex was written and whether the activity and process ended. It then prints the JavaScript that
 * two bridge modules send back to a WebView.
 */
package com.bytedance.ttgame.rocketapi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.Looper;
import android.webkit.WebView;

import com.bytedance.ttgame.framework.module.network.AppExecutors;
import com.bytedance.ttgame.module.bridge.base.type.ShareBridgeModule;
import com.bytedance.ttgame.module.bridge.base.type.SpeechRecognitionBridgeModule;
import com.bytedance.ttgame.rocketapi.utils.ProcessUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import app.main.BridgeContext;
import app.main.PluginUtils;

/**
 * The host's part: Robolectric starts the application from the manifest; this starts the loading
 * screen and calls the bridge modules as a page would. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File apk = new File(app.getApplicationInfo().sourceDir);
    // A false shouldLoad for the installed apk's own checksum is printed as the checksum being
    // recorded.
    System.out.println("started " + app.getClass().getName() + " in process "
        + ProcessUtils.getProcessName(app) + "; apk crc recorded: "
        + !PluginUtils.shouldLoad(app, apk, PluginUtils.getChecksum(apk)));

    // Reuses the two-dex apk from AppStartTest so that the loading screen has a second dex to
    // install.
    app.getApplicationInfo().sourceDir = AppStartTest.twoDexApk(app).getPath();
    DexHelper.creatTmpFile(app);
    LoadDexActivity loading = Robolectric.buildActivity(LoadDexActivity.class).setup().get();
    System.out.println("loading screen: " + shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
    CountDownLatch done = new CountDownLatch(1);
    // Output after this point is meaningful only once the install queued on the disk-I/O executor
    // has finished by the time this countdown runs.
    AppExecutors.getInstance().diskIO().execute(done::countDown);
    done.await();
    System.out.println("second dex: " + new File(app.getCodeCacheDir(), "classes2.dex").exists()
        + ", finishing: " + loading.isFinishing() + ", process ended: " + ShadowProcess.wasKilled(0));

    Activity page = Robolectric.buildActivity(Activity.class).setup().get();
    WebView webView = new WebView(page);
    // The bridge context ties the plain test activity to the WebView whose last evaluated script
    // print reads back.
    BridgeContext bridge = new BridgeContext(page, webView);
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    new ShareBridgeModule().share(bridge, new JSONObject(
        "{\"platform\":\"weixin\",\"title\":\"T\",\"url\":\"https://example.org\",\"share_type\":0}"));
    print("share", webView);

    // The WebView is set before init so that init has a page to answer to.
    SpeechRecognitionBridgeModule speech = new SpeechRecognitionBridgeModule();
    speech.setWebView(webView);
    speech.init(bridge, new JSONObject("{\"playModel\":1}"));
    print("ASRInit", webView);
  }

  /**
   * JsEventDispatcher posts its evaluateJavascript call to the main looper, so the looper is idled
   * first; otherwise the script read back could still be the previous one, or null.
   */
  private static void print(String call, WebView webView) {
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println(call + " -> " + shadowOf(webView).getLastEvaluatedJavascript());
  }
}
