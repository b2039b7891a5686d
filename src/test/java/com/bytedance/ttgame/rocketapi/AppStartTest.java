/*
 * Robolectric tests of the application start and of second-dex loading. They check that the
 * installed apk's checksum no longer calls for a load, that logging is set up in a \":push\"
 * process but not in a \":nodex\" one, and that LoadDexActivity writes the second dex of a two-dex
 * apk, removes the load_dex.tmp marker and ends both itself and the process. All tests share the
 * one Robolectric application and rewrite its sourceDir. Before checking, they wait for background
 * work by running a latch countdown on the disk-I/O executor.
 */
package com.bytedance.ttgame.rocketapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Process;

import com.bytedance.ttgame.framework.module.network.AppExecutors;
import com.bytedance.ttgame.sdk.module.core.internal.alog.Level;
import com.bytedance.ttgame.sdk.module.core.internal.alog.LogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.main.PluginUtils;
import game_sdk.packers.rocket_sdk.R;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Writes two.apk in the files dir as a zip with classes.dex and classes2.dex, each holding its
   * own name as bytes, so a test can read classes2.dex back and compare its text; an existing file
   * of that name is overwritten.
   */
  static File twoDexApk(Context context) throws Exception {
    File apk = new File(context.getFilesDir(), "two.apk");
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
      for (String name : new String[] {"classes.dex", "classes2.dex"}) {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(name.getBytes());
      }
    }
    return apk;
  }

  @Test
  public void startRecordsCrcInstallsLoggingAndLoadsOnlyOnChange() throws Exception {
    assertTrue(app instanceof RocketApplication);
    File apk = new File(app.getApplicationInfo().sourceDir);
    // Right after start, shouldLoad is expected to answer false for the apk's own checksum.
    assertFalse(PluginUtils.shouldLoad(app, apk, PluginUtils.getChecksum(apk)));
    // A log return of 0 is success, which this test takes as the logger having been installed
    // during start; LogManagerTest expects 1 before init.
    assertEquals(0, LogManager.INSTANCE.log(Level.INFO, "t", "hello"));

    File multi = twoDexApk(app);
    // The two-dex apk and its checksum are handed to installDex before sourceDir points at it, so
    // tryLoadPlugin is expected to start no loading activity.
    PluginUtils.installDex(app, multi, PluginUtils.getChecksum(multi), 2);
    app.getApplicationInfo().sourceDir = multi.getPath();
    DexHelper.tryLoadPlugin(app);
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void logsInEveryProcessButNodex() {
    ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    for (String suffix : new String[] {":nodex", ":push"}) {
      ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
      info.processName = app.getPackageName() + suffix;
      info.pid = Process.myPid();
      shadowOf(am).setProcesses(Collections.singletonList(info));
      // Clearing the logger's application first means the check below shows what this attach did,
      // not what the earlier start did.
      LogManager.INSTANCE.setApplication(null);
      RocketApplication other = new RocketApplication();
      other.attachBaseContext(app.getBaseContext());
      // Of the two suffixes, only \":push\" should leave an application set; \":nodex\" must leave
      // it null.
      assertEquals(suffix.equals(":push"), LogManager.INSTANCE.getApplication() != null);
    }
  }

  @Test
  public void loadDexActivityInstallsSecondDexAndEnds() throws Exception {
    app.getApplicationInfo().sourceDir = twoDexApk(app).getPath();
    // creatTmpFile leaves the load_dex.tmp marker, which the activity is expected to delete once
    // the install is done.
    DexHelper.creatTmpFile(app);
    LoadDexActivity activity = Robolectric.buildActivity(LoadDexActivity.class).setup().get();
    ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
    assertEquals(app.getString(R.string.load_dex_waiting), shadowOf(dialog).getMessage());

    CountDownLatch done = new CountDownLatch(1);
    // The checks below assume the install queued on this executor has finished by the time this
    // countdown runs.
    AppExecutors.getInstance().diskIO().execute(done::countDown);
    done.await();
    File dex = new File(app.getCodeCacheDir(), "classes2.dex");
    assertEquals("classes2.dex", new String(Files.readAllBytes(dex.toPath())));
    assertFalse(new File(app.getCacheDir(), "load_dex.tmp").exists());
    assertTrue(DexHelper.isPluginLoaded(app));
    assertTrue(activity.isFinishing());
    // Ending the process is checked through Robolectric's record of a kill for the current pid.
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
  }

  @Test
  public void loadDexActivityEndsWhenInstallThrows() throws Exception {
    // A null sourceDir makes the install fail; the marker must still be deleted and the activity
    // must still finish.
    app.getApplicationInfo().sourceDir = null;
    DexHelper.creatTmpFile(app);
    LoadDexActivity activity = Robolectric.buildActivity(LoadDexActivity.class).setup().get();

    CountDownLatch done = new CountDownLatch(1);
    AppExecutors.getInstance().diskIO().execute(done::countDown);
    done.await();
    assertFalse(new File(app.getCacheDir(), "load_dex.tmp").exists());
    assertTrue(activity.isFinishing());
  }
}
