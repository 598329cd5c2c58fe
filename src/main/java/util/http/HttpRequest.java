/*
 * Sends an HTTPS GET built from a base URL, a parameter map encoded into the query string, and
 * headers added through addHeader, returning the status code and UTF-8 body as an HttpResponse.
 * execute calls appendQuery, which calls buildQuery, then opens the connection, applies the
 * headers, reads the body fully with readStream, and in a finally block closes the stream and
 * disconnects. Headers must be added before execute, because only execute copies them onto the
 * connection.
 */
package util.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import util.logging.Log2;

public class HttpRequest {

    /**
     * Filled by addHeader; a later put with the same name replaces the earlier value.
     */
    public final Map<String, String> headers;
    /**
     * Held by reference, so caller changes show up in the next execute; a null map makes
     * buildQuery throw NullPointerException.
     */
    public final Map<String, String> params;
    public final String url;

    public HttpRequest(String url, Map<String, String> map) {
        this.url = url;
        this.params = map;
        this.headers = new HashMap();
    }

    /**
     * Joins entries as key=value separated by & in the map's iteration order; values are
     * URL-encoded as UTF-8 but keys are not, and a null value gives key= with nothing after. For
     * example q -> "a b", n -> null gives q=a+b&n=.
     */
    public final String buildQuery(Map<String, String> parameters) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = parameters.entrySet().iterator();
        // An empty map yields an empty string, which tells appendQuery to leave the URL untouched.
        if (!it.hasNext()) {
            return "";
        }
        // The first pair is written without a leading & so separators fall only between pairs.
        Map.Entry<String, String> param = it.next();
        query.append(param.getKey()).append("=")
                .append(param.getValue() != null ? URLEncoder.encode(param.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            param = it.next();
            query.append("&").append(param.getKey()).append("=")
                    .append(param.getValue() != null ? URLEncoder.encode(param.getValue(), "UTF-8") : "");
        }
        return query.toString();
    }

    /**
     * Adds the query after ? when the URL has none, or after & when it already has one, skipping
     * the extra & if the URL already ends with it; for example p?x=1 with y=2 gives p?x=1&y=2.
     */
    public final String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        String queryString = buildQuery(params);

        if (queryString.isEmpty()) {
            return url;
        }

        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                url += "&";
            }
        } else {
            url += "?";
        }

        url += queryString;

        return url;
    }

    /**
     * HttpURLConnection.getInputStream throws for status codes of 400 and above, so those surface
     * as IOException instead of an HttpResponse.
     */
    public HttpResponse execute() throws IOException {
        InputStream is = null;
        String contentAsString = null;
        int response;
        HttpsURLConnection conn = null;
        try {
            String requestUrl = appendQuery(this.url, this.params);
            Log2.getInstance().log("GET Request URL: " + requestUrl);
            // The cast only succeeds for https URLs; an http URL yields a ClassCastException.
            conn = (HttpsURLConnection) new URL(requestUrl).openConnection();

            // Connect and read each time out after 10000 ms, that is 10 seconds.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");

            for (Map.Entry<String, String> header : this.headers.entrySet()) {
                conn.addRequestProperty(header.getKey(), header.getValue());
            }

            conn.connect();

            response = conn.getResponseCode();

            is = conn.getInputStream();
            if (is != null)
                contentAsString = readStream(is);
        } finally {
            // Runs whether or not an exception escaped; the stream is closed before the connection
            // is released.
            if (is != null) {
                is.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return new HttpResponse(response, contentAsString);
    }

    /**
     * Returns this so headers can be chained before execute.
     */
    public HttpRequest addHeader(String name, String value) {
        this.headers.put(name, value);
        return this;
    }

    /**
     * Decodes the stream as UTF-8 in reads of up to 8192 chars until read returns -1, holding the
     * whole body in memory; execute closes the underlying stream afterwards.
     */
    public final String readStream(InputStream is) throws IOException {
        Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        char[] rawBuffer = new char[8192];
        StringBuilder str = new StringBuilder();
        while (true) {
            int readSize = reader.read(rawBuffer);
            if (readSize == -1) {
                return str.toString();
            }
            str.append(rawBuffer, 0, readSize);
        }
    }

}
