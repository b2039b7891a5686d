/*
 * Copies each secondary dex (classes2.dex, classes3.dex and on) from the installed APK into the
 * code cache dir, overwriting older copies, and passes each file with the APK checksum and its
 * index to PluginUtils.installDex; any exception ends the loop and is only logged.
 */
package app.main;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import timber.log.Timber;

/**
 * Extracts the APK's secondary dex files into the code cache and installs them.
 */
public final class PluginLoader {
  public static boolean disabled = false;

  public static void install(Context context) {
    File apk = new File(context.getApplicationInfo().sourceDir);
    try (ZipFile zip = new ZipFile(apk)) {
      long crc = PluginUtils.getChecksum(apk);
      ZipEntry entry;
      // Numbering starts at 2 and stops at the first absent name: entries classes2 and classes3
      // give two passes, and a gap at classes3 leaves any classes4 unread.
      for (int i = 2; (entry = zip.getEntry("classes" + i + ".dex")) != null; i++) {
        File dex = new File(context.getCodeCacheDir(), entry.getName());
        try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(dex)) {
          byte[] buffer = new byte[8192];
          for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
          }
        }
        PluginUtils.installDex(context, dex, crc, i);
      }
    } catch (Exception e) {
      Timber.e(e, "PluginLoader install");
    }
  }
}
