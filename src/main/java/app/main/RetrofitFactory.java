/*
 * Builds a RetrofitClient for a URL prefix using a JsonConverterFactory.
 */
package app.main;

final class RetrofitFactory {
    public static RetrofitClient create(String urlPrefix) {
        return RetrofitUtils.createRetrofit(urlPrefix, null, null, new JsonConverterFactory());
    }
}
