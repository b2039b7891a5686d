/* Stand-in for the maker's analytics session, which is not to be had: one session id per app run,
 * made when this class is first used. */
package app.main;

import java.util.UUID;

public final class SessionHolder {
  private static final String SESSION = UUID.randomUUID().toString();

  private SessionHolder() {
  }

  public static String current() {
    return SESSION;
  }
}
