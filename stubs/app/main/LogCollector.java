/* Stand-in for the maker's log collection and upload service, which is not to be had: the files of
 * the log folder are zipped into "<type>.zip" beside that folder, which stands in for the upload server. */
package app.main;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class LogCollector {
  private LogCollector() {
  }

  /** Flushes through the callback, then zips the files of logPath changed within [start, end] seconds. */
  public static void collect(String logPath, long start, long end, String type, LogCallback callback) {
    callback.onFlush();
    File dir = new File(logPath);
    File[] files = dir.listFiles();
    if (files == null) {
      return;
    }
    try (ZipOutputStream zip =
        new ZipOutputStream(new FileOutputStream(new File(dir.getParentFile(), type + ".zip")))) {
      for (File f : files) {
        long changed = f.lastModified() / 1000;
        if (f.isFile() && changed >= start && changed <= end) {
          zip.putNextEntry(new ZipEntry(f.getName()));
          zip.write(Files.readAllBytes(f.toPath()));
          zip.closeEntry();
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
