/* Stand-in for the maker's HTTP client library, which is not to be had: one request header. */
package app.main;

public final class HttpHeader {
    final String name;
    final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
