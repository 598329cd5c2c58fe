/*
 * Creates HttpRequest objects, so callers obtain requests through an instance instead of the
 * constructor.
 */
package util.http;

import java.util.Map;

public class RequestFactory {

    public HttpRequest create(String url, Map<String, String> params) {
        return new HttpRequest(url, params);
    }

}
