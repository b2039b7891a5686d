/* Stand-in for the maker's file logger, which is not to be had: lines wait in a .hot buffer file
 * under the config's log path until flush() appends them to the current "<startMillis>.log" file. */
package com.ss.android.agilelogger;

import android.util.Log;

import app.main.AlogConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class ALog {
  private static AlogConfig config;
  private static File dir;
  private static File current;
  private static boolean debug;

  private ALog() {
  }

  public static synchronized boolean init(AlogConfig alogConfig) {
    config = alogConfig;
    dir = new File(alogConfig.getLogPath());
    current = null;
    return dir.isDirectory() || dir.mkdirs();
  }

  public static synchronized void setDebug(boolean isDebug) {
    debug = isDebug;
  }

  public static void d(String tag, String msg) {
    write(Log.DEBUG, "D", tag, msg);
  }

  public static void i(String tag, String msg) {
    write(Log.INFO, "I", tag, msg);
  }

  public static void w(String tag, String msg) {
    write(Log.WARN, "W", tag, msg);
  }

  public static void e(String tag, String msg) {
    write(Log.ERROR, "E", tag, msg);
  }

  private static synchronized void write(int priority, String level, String tag, String msg) {
    if (debug) {
      Log.println(priority, tag, msg);
    }
    String line = System.currentTimeMillis() + " " + level + "/" + tag + ": " + msg + "\n";
    append(new File(dir, "buffer.hot"), line.getBytes(StandardCharsets.UTF_8));
  }

  public static synchronized void flush() {
    File hot = new File(dir, "buffer.hot");
    if (!hot.exists()) {
      return;
    }
    try {
      byte[] bytes = Files.readAllBytes(hot.toPath());
      if (current == null) {
        long t = System.currentTimeMillis();
        while (new File(dir, t + ".log").exists()) {
          t++;
        }
        current = new File(dir, t + ".log");
      }
      append(current, bytes);
      hot.delete();
      if (current.length() > config.getMaxFileSize()) {
        current = null;
      }
    } catch (IOException ignored) {
      // the lines stay in the buffer for the next flush
    }
  }

  /** The next flush starts a new log file; the argument is not used. */
  public static synchronized void forceLogSharding(Runnable done) {
    current = null;
  }

  /** Absolute paths of the log files whose time (name start to last change) overlaps [start, end] seconds. */
  public static synchronized List<String> getALogFiles(long startSeconds, long endSeconds) {
    List<String> result = new ArrayList<>();
    File[] files = dir.listFiles();
    if (files == null) {
      return result;
    }
    for (File f : files) {
      String name = f.getName();
      if (name.endsWith(".log")
          && Long.parseLong(name.substring(0, name.length() - 4)) / 1000 <= endSeconds
          && f.lastModified() / 1000 >= startSeconds) {
        result.add(f.getAbsolutePath());
      }
    }
    return result;
  }

  private static void append(File file, byte[] bytes) {
    try (FileOutputStream out = new FileOutputStream(file, true)) {
      out.write(bytes);
    } catch (IOException ignored) {
      // nothing to write to
    }
  }
}
