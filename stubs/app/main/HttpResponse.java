/* Stand-in for the maker's HTTP client library, which is not to be had: the answer: status, parsed body when successful, error body text otherwise. */
package app.main;

public final class HttpResponse<T> {
    private final int code;
    private final String message;
    private final T body;
    private final String errorBody;

    public HttpResponse(int code, String message, T body, String errorBody) {
        this.code = code;
        this.message = message;
        this.body = body;
        this.errorBody = errorBody;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public T body() {
        return body;
    }

    public String errorBody() {
        return errorBody;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
