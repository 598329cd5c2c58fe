/*
 * Turns the error body of a failed Retrofit response into an APIError or an ApiSdraError, using
 * the body converter registered on the client from ApiClient.getClient. A read failure yields an
 * empty error object, whose getApiError gives {2, 7}.
 */
package prinera.hiq.ru.app.network.errors;

import android.content.Context;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

import util.api.ApiClient;

/**
 * Convert API error.
 */
public class ErrorUtils {

    public static APIError parseError(Context context, Response<?> response) {
        Converter<ResponseBody, APIError> converter =
                ApiClient.getClient(context)
                        .responseBodyConverter(APIError.class, new Annotation[0]);

        APIError error;

        try {
            // An OkHttp response body can be read only once, so call only one of these parsers per
            // response.
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            return new APIError();
        }

        return error;
    }

    public static ApiSdraError parseSdraError(Context context, Response<?> response) {
        Converter<ResponseBody, ApiSdraError> converter =
                ApiClient.getClient(context)
                        .responseBodyConverter(ApiSdraError.class, new Annotation[0]);

        ApiSdraError error;

        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            return new ApiSdraError();
        }

        return error;
    }
}
