/* Stand-in for the maker's HTTP client library, which is not to be had: turns a call into what a service method returns. */
package app.main;

import com.bytedance.retrofit2.Call;

import java.lang.reflect.Type;

public interface ResponseCallAdapter {
    Type responseType();

    Object adaptCall(Call call);
}
