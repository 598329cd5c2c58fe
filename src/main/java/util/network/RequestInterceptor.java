/*
 * OkHttp interceptor that rebuilds each outgoing request with five fixed headers and passes it on
 * down the chain.
 */
package util.network;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import prinera.hiq.ru.app.application.App;

/**
 * Adds the app's fixed headers (the same as HttpClientFactory's) to every request to the bank.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Built on every call from the platform's API level, model and manufacturer, joined by
        // single spaces.
        String deviceInfo = "Android " + Build.VERSION.SDK_INT + " " + Build.MODEL + " " + Build.MANUFACTURER;
        // header() replaces any value already set under the same name rather than adding a second
        // one.
        Request request = chain.request().newBuilder()
                .header("User-Agent", App.userAgent)
                .header("Accept", "*/*")
                .header("Client-Version", "2.2.2-H")
                .header("Device-Info", deviceInfo)
                .header("Content-Type", "application/json")
                .build();
        return chain.proceed(request);
    }
}
