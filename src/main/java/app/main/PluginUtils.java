package app.main;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

import dalvik.system.DexClassLoader;

/**
 * Checksums, records and loads the APK's secondary dex.
 */
public final class PluginUtils {
  private static final String PREFS = "rocket_plugin";
  private static final String KEY_CRC = "crc";

  public static long getChecksum(File apk) throws IOException {
    return ZipCrc.crcOf(apk);
  }

  /**
   * True when the crc differs from the one recorded at the last install.
   */
  public static boolean shouldLoad(Context context, File apk, long crc) {
    return prefs(context).getLong(KEY_CRC, -1L) != crc;
  }

  public static boolean isMultiDexApk(File apk) throws IOException {
    try (ZipFile zip = new ZipFile(apk)) {
      return zip.getEntry("classes2.dex") != null;
    }
  }

  /**
   * Where the optimized dex of the APK is kept, beside it.
   */
  public static File getOptimizedFile(File apk) {
    String name = apk.getName();
    int dot = name.lastIndexOf('.');
    return new File(apk.getParentFile(), "oat/" + (dot < 0 ? name : name.substring(0, dot)) + ".odex");
  }

  /**
   * Loads the dex over the app's class loader, then records the crc so the next start skips it.
   */
  public static void installDex(Context context, File dex, long crc, int index) {
    new DexClassLoader(dex.getAbsolutePath(), context.getCodeCacheDir().getAbsolutePath(), null,
        context.getClassLoader());
    prefs(context).edit().putLong(KEY_CRC, crc).commit();
  }

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }
}
