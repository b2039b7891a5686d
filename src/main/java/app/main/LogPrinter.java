package app.main;

/**
 * Writes one log line at a level.
 */
public interface LogPrinter {
  void w(String tag, String content);

  void e(String tag, String content);

  void d(String tag, String content);

  void i(String tag, String content);
}
