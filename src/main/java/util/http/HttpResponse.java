/*
 * Immutable pair of an HTTP status code and response body text, exposed through final fields and
 * matching getters.
 */
package util.http;

public class HttpResponse {

    public final String body;
    public final int statusCode;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public String getBody() {
        return this.body;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

}
