/* Stand-in for the config of the maker's file logger, which is not to be had: where the log files go
 * and the size past which a log file is sharded. */
package app.main;

import android.content.Context;

import java.io.File;

public final class AlogConfig {
  private final String logPath;
  private final int maxFileSize;

  private AlogConfig(String logPath, int maxFileSize) {
    this.logPath = logPath;
    this.maxFileSize = maxFileSize;
  }

  public String getLogPath() {
    return logPath;
  }

  public int getMaxFileSize() {
    return maxFileSize;
  }

  public static class Builder {
    private final Context context;
    private int maxFileSize;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setMaxFileSize(int maxFileSize) {
      this.maxFileSize = maxFileSize;
      return this;
    }

    public AlogConfig build() {
      return new AlogConfig(new File(context.getFilesDir(), "alog").getAbsolutePath(), maxFileSize);
    }
  }
}
