/*
 * A Timber tree that forwards each line to one LogPrinter shared by every instance, mapping
 * Android priorities onto its four methods.
 */
package com.bytedance.ttgame.framework.module.network.log;

import android.util.Log;

import app.main.LogPrinter;
import timber.log.Timber;

/**
 * The SDK's Timber tree: hands each line to the file logger once one is set.
 */
public class ReleaseTree extends Timber.Tree {

  /**
   * Until a printer is set, lines are dropped, not held for later.
   */
  private static volatile LogPrinter aLogContext;

  public static void setALogContext(LogPrinter printer) {
    aLogContext = printer;
  }

  @Override
  protected void log(int priority, String tag, String message, Throwable t) {
    LogPrinter printer = aLogContext;
    if (printer == null) {
      return;
    }
    String safeTag = tag == null ? "" : tag;
    // ERROR and ASSERT go to e; VERBOSE and DEBUG both fall through to d.
    if (priority >= Log.ERROR) {
      printer.e(safeTag, message);
    } else if (priority == Log.WARN) {
      printer.w(safeTag, message);
    } else if (priority == Log.INFO) {
      printer.i(safeTag, message);
    } else {
      printer.d(safeTag, message);
    }
  }
}
