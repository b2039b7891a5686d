/* Stand-in for the maker's log collection service, which is not to be had: asked to flush the
 * logger before the log files are collected. */
package app.main;

public interface LogCallback {
  void onFlush();
}
