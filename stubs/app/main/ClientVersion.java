/* Stand-in for the maker's HTTP client library, which is not to be had: the HTTP stack's own user agent, here OkHttp's. */
package app.main;

public final class ClientVersion {
    public static String userAgent() {
        return okhttp3.internal.Version.userAgent();
    }
}
