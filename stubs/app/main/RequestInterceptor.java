/* Stand-in for the maker's HTTP client library, which is not to be had: a link of the request chain, which ends in the HTTP call. */
package app.main;

public interface RequestInterceptor {
    HttpResponse intercept(Chain chain) throws Exception;

    interface Chain {
        HttpRequest request();

        HttpResponse proceed(HttpRequest request) throws Exception;
    }
}
