/*
 * Tests LogManager against the files in its log folder. Timber lines and direct calls must reach
 * .log files, and log and upload must fail before init. Upload zips the folder into gm_dev_log.zip
 * beside it and removes .hot files, and LogFileConsumer must list the files for a time range.
 * setUp takes the folder from the logger's config; tearDown clears ReleaseTree's log context so
 * that the next test starts without it.
 */
package com.bytedance.ttgame.sdk.module.core.internal.alog;

import static org.junit.Assert.*;

import app.main.ConsumerResult;
import app.main.LogInstaller;
import com.bytedance.ttgame.framework.module.network.log.ReleaseTree;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipFile;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {
  private final LogManager lm = LogManager.INSTANCE;
  private File dir;

  @Before
  public void setUp() {
    dir = new File(lm.getAlogConfig$rocket_sdk().getLogPath());
  }

  @After
  public void tearDown() {
    ReleaseTree.setALogContext(null);
  }

  /**
   * Joins the text of every .log file in dir in listFiles order, so the asserts look for contained
   * lines rather than exact text.
   */
  private String logs() throws Exception {
    StringBuilder sb = new StringBuilder();
    for (File f : dir.listFiles((d, n) -> n.endsWith(".log"))) {
      sb.append(new String(Files.readAllBytes(f.toPath())));
    }
    return sb.toString();
  }

  @Test
  public void timberLinesReachLogFile() throws Exception {
    ReleaseTree.setALogContext(new AlogContext());
    Timber.tag("T").e("e1");
    Timber.tag("T").w("w1");
    Timber.tag("T").i("i1");
    Timber.tag("T").d("d1");
    // 0 means logged; the expected \"W/T: direct\" shows Level.WARN written with the same letter
    // as Timber's w.
    assertEquals(0, lm.log(Level.WARN, "T", "direct"));
    String s = logs();
    for (String l : new String[] {"E/T: e1", "W/T: w1", "I/T: i1", "D/T: d1", "W/T: direct"}) {
      assertTrue(l, s.contains(l));
    }
  }

  @Test
  public void logAndUploadNeedInit() throws Exception {
    // With initSuccess cleared by reflection, log must return 1 and upload false; after
    // LogInstaller.install, setUp runs again so dir comes from the reinstalled config.
    ReflectionHelpers.setStaticField(LogManager.class, "initSuccess", false);
    assertEquals(1, lm.log(Level.INFO, "T", "lost"));
    assertFalse(lm.upload());
    LogInstaller.install(RuntimeEnvironment.getApplication());
    setUp();
    assertEquals(0, lm.log(Level.INFO, "T", "kept"));
    assertTrue(logs().contains("I/T: kept"));
  }

  @Test
  public void uploadZipsLogsAndDeletesHotFiles() throws Exception {
    lm.log(Level.INFO, "T", "up");
    File hot = new File(dir, "x.hot");
    assertTrue(hot.createNewFile());
    File zip = new File(dir.getParentFile(), "gm_dev_log.zip");
    zip.delete();
    assertTrue(lm.upload());
    // Polls up to 100 times at 100 ms each, about 10 seconds, because the .hot file may still
    // exist when upload returns.
    for (int i = 0; i < 100 && hot.exists(); i++) Thread.sleep(100);
    assertFalse(hot.exists());
    try (ZipFile z = new ZipFile(zip)) {
      // Every file left in dir must appear in the zip under its own name.
      for (File f : dir.listFiles()) assertNotNull(f.getName(), z.getEntry(f.getName()));
    }
  }

  @Test
  public void consumerGivesFilesOfRange() throws Exception {
    lm.log(Level.INFO, "T", "fetch");
    // The consumer takes seconds, so now is in seconds and the range covers 5 seconds either side
    // of the line just logged.
    long now = System.currentTimeMillis() / 1000;
    LogFileConsumer c = new LogFileConsumer();
    List<String> files = c.getLogFiles(now - 5, now + 5, new JSONObject());
    assertFalse(files.isEmpty());
    for (String p : files) assertEquals(dir, new File(p).getParentFile());
    assertTrue(c.result().success);
    // A range of 1 to 2 seconds after the epoch matches no file, which turns the next result to
    // failure with the message below.
    assertTrue(c.getLogFiles(1, 2, new JSONObject()).isEmpty());
    ConsumerResult r = c.result();
    assertFalse(r.success);
    assertEquals("alog file not get", r.msg);
  }
}
