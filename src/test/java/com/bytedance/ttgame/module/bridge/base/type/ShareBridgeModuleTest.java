/*
 * Drives ShareBridgeModule.share the way a web page would and checks both the started chooser and
 * the JSON the module sends back to the WebView. setUp registers a fake activity that accepts
 * ACTION_SEND with text/plain, so text shares resolve while image or video shares find no app.
 * share runs one request, idles the main looper and cuts the detail object out of the last
 * evaluated script. chooser takes the next started activity, asserts it is a chooser and returns
 * the wrapped send intent.
 */
package com.bytedance.ttgame.module.bridge.base.type;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;
import app.main.BridgeContext;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.PermissionMediator;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import game_sdk.packers.rocket_sdk.R;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareBridgeModuleTest {
  private static final String PERM = Manifest.permission.WRITE_EXTERNAL_STORAGE;
  private static final String REQ =
      "{\"platform\":\"weixin\",\"title\":\"T\",\"url\":\"https://example.org\",\"share_type\":0}";
  private final ShareBridgeModule module = new ShareBridgeModule();
  private Activity activity;
  private WebView web;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    web = new WebView(activity);
    ShadowPackageManager pm = shadowOf(activity.getPackageManager());
    ComponentName app = new ComponentName("x", "x.Share");
    pm.addActivityIfNotPresent(app);
    IntentFilter f = IntentFilter.create(Intent.ACTION_SEND, "text/plain");
    // The default category is needed for the filter to match implicit intents that resolveActivity
    // checks.
    f.addCategory(Intent.CATEGORY_DEFAULT);
    pm.addIntentFilterForActivity(app, f);
  }

  private JSONObject share(String json) throws Exception {
    module.share(new BridgeContext(activity, web), new JSONObject(json));
    shadowOf(Looper.getMainLooper()).idle();
    String s = shadowOf(web).getLastEvaluatedJavascript();
    // Skips the 9 characters of "{detail: " and drops the script's last 4 characters, leaving only
    // the JSON object.
    return new JSONObject(s.substring(s.indexOf("{detail: ") + 9, s.length() - 4));
  }

  private Intent chooser() {
    Intent i = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, i.getAction());
    return i.getParcelableExtra(Intent.EXTRA_INTENT);
  }

  @Test
  public void shareOpensChooserAndAnswersPage() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERM);
    JSONObject r = share(REQ);
    Intent send = chooser();
    assertEquals("T", send.getStringExtra(Intent.EXTRA_SUBJECT));
    // The sent text is the url alone, as in a share with a link but no text.
    assertEquals("https://example.org", send.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals(1, r.getInt("code"));
    // A successful share answers code 1 with data.error_code 10000.
    assertEquals(10000, r.getJSONObject("data").getInt("error_code"));
    // The config must already be loaded here, since getConfig returns null until SdkCoreData.init
    // succeeds.
    SdkConfig c = SdkCoreData.getInstance().getConfig();
    String channel = c.channel;
    // Changes the channel in the shared config and restores it in finally, because other tests
    // read the same object.
    c.channel = "other";
    try {
      r = share(REQ);
    } finally {
      c.channel = channel;
    }
    chooser();
    // Under another channel the reply data shrinks to just {"code":1}, while the chooser still
    // opens.
    assertEquals("{\"code\":1}", r.getJSONObject("data").toString());
    assertEquals(1, r.getInt("code"));
  }

  @Test
  public void badRequestsGetErrors() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERM);
    // A request with no platform answers code 0 with a message starting "error:".
    JSONObject r = share("{\"title\":\"T\"}");
    assertEquals(0, r.getInt("code"));
    assertTrue(r.getString("message").startsWith("error:"));
    assertEquals("not support platform", share("{\"platform\":\"foo\"}").getString("message"));
    assertEquals("no such share type",
        share("{\"platform\":\"qq\",\"share_type\":7}").getString("message"));
    // The video share finds no app that accepts it, since only text/plain is registered.
    // ShareService then reports CODE_NO_APP, 10001, and starts nothing.
    r = share("{\"platform\":\"qq\",\"share_type\":3,\"videoUrl\":\"file:///v.mp4\"}");
    assertEquals(0, r.getInt("code"));
    assertEquals(10001, r.getJSONObject("data").getInt("error_code"));
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void permissionIsAskedWhenNotHeld() throws Exception {
    // Runs twice: first answering the permission request with a denial, then with a grant.
    for (int answer : new int[] {PERMISSION_DENIED, PERMISSION_GRANTED}) {
      module.share(new BridgeContext(activity, web), new JSONObject(REQ));
      // The permission request appears as a started activity that carries the requested permission
      // names.
      assertArrayEquals(new String[] {PERM}, shadowOf(activity).getNextStartedActivity()
          .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
      // Feeds the answer straight to the PermissionMediator fragment found by its tag, as the
      // system would.
      activity.getFragmentManager().findFragmentByTag(PermissionMediator.TAG)
          .onRequestPermissionsResult(1, new String[] {PERM}, new int[] {answer});
      shadowOf(Looper.getMainLooper()).idle();
      // On denial, a toast shows and the page gets no reply and no chooser opens.
      if (answer == PERMISSION_DENIED) {
        assertEquals(activity.getString(R.string.gsdk_webview_upload_permission_file),
            ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        assertNull(shadowOf(activity).getNextStartedActivity());
      }
    }
    // After the grant, the held request goes on and opens the chooser.
    assertEquals("T", chooser().getStringExtra(Intent.EXTRA_SUBJECT));
  }

  @Test
  public void allOpensPanel() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERM);
    // Platform "all" opens the selection panel instead of sharing at once.
    module.share(new BridgeContext(activity, web), new JSONObject("{\"platform\":\"all\",\"title\":\"T\"}"));
    AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
    // One row per TTShareItemType constant.
    assertEquals(18, shadowOf(d).getItems().length);
    assertEquals("取消", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    // Every row shares the same content, so picking row 0 opens a chooser with title T.
    shadowOf(d).clickOnItem(0);
    assertEquals("T", chooser().getStringExtra(Intent.EXTRA_SUBJECT));
  }
}
