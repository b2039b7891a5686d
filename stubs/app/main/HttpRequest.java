/* Stand-in for the maker's HTTP client library, which is not to be had: a request (method, full URL, headers, form body or null) as the interceptors see it. */
package app.main;

import java.util.List;

import okhttp3.RequestBody;

public final class HttpRequest {
    final String method;
    final String url;
    final List<HttpHeader> headers;
    final RequestBody body;

    HttpRequest(String method, String url, List<HttpHeader> headers, RequestBody body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    public List<HttpHeader> getHeaders() {
        return headers;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private final HttpRequest from;
        private List<HttpHeader> headers;

        Builder(HttpRequest from) {
            this.from = from;
            headers = from.headers;
        }

        public Builder headers(List<HttpHeader> headers) {
            this.headers = headers;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(from.method, from.url, headers, from.body);
        }
    }
}
