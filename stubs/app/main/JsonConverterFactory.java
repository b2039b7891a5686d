/* Stand-in for the maker's HTTP client library, which is not to be had: turns a JSON body into the call's type with Gson. */
package app.main;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonConverterFactory {
    private final Gson gson = new Gson();

    public Object convert(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
