package app.main;

public final class NetworkSettings {

  /** Set by an app to keep the HTTP stack's default User-Agent. */
  public static boolean defaultUserAgent;

  public static boolean useDefaultUserAgent() {
    return defaultUserAgent;
  }
}
