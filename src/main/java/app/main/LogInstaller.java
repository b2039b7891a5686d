/*
 * Sets up SDK logging: each install re-initializes the core data and the file logger, with debug
 * on only when a config exists and says so, while the Timber tree is planted once.
 */
package app.main;

import android.app.Application;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.network.log.ReleaseTree;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.bytedance.ttgame.sdk.module.core.internal.alog.LogManager;

import timber.log.Timber;

/**
 * Installs the SDK's logging: the Timber tree and the file logger.
 */
public final class LogInstaller {
  private static boolean planted;

  public static synchronized void install(Application application) {
    SdkCoreData.getInstance().init(application);
    // A second plant would add another ReleaseTree and print each line twice.
    if (!planted) {
      Timber.plant(new ReleaseTree());
      planted = true;
    }
    SdkConfig config = SdkCoreData.getInstance().getConfig();
    LogManager.INSTANCE.init(application, config != null && config.mIsDebug);
  }
}
