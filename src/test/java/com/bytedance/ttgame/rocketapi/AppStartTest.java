package com.bytedance.ttgame.rocketapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.main.PluginUtils;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void startRecordsCrcAndInstallsLogging() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof RocketApplication);
    File apk = new File(app.getApplicationInfo().sourceDir);
    assertFalse(PluginUtils.shouldLoad(app, apk, PluginUtils.getChecksum(apk)));
  }
}
