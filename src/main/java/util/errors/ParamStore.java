/*
 * Keeps named URL strings in a map; a lookup of an unknown name uses defaultValue instead.
 */
package util.errors;

import android.net.Uri;

import java.util.HashMap;

public class ParamStore {
    public HashMap<String, String> params = new HashMap<>();
    public String defaultValue = "default";

    public ParamStore() { }

    public String getValue(String paramName){
         return params.containsKey(paramName) ? params.get(paramName) : defaultValue;
    }

    /**
     * Parses the stored string as a Uri and returns only its path.
     */
    public String getPathFor(String paramName){
        return Uri.parse(params.containsKey(paramName) ? params.get(paramName) : defaultValue).getPath();
    }

    /**
     * Returns the decoded state query parameter, or null when the stored value has none; a value
     * ending in ?state=abc yields abc.
     */
    public String getStateFor(String paramName) {
        return Uri.parse(params.containsKey(paramName) ? params.get(paramName) : defaultValue).getQueryParameter("state");
    }

    public void put(String paramName, String url){
        params.put(paramName, url);
    }

}
