package app.main;

public final class ObjectUtils {
  public static boolean equals(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }
}
