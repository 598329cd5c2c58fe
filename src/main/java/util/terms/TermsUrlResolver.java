/*
 * Looks up a terms-page URL in a JSON cache by page index, locale and preferred file type.
 */
package util.terms;

import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import util.errors.PreferenceStore;

public class TermsUrlResolver {
    /**
     * Both name arrays share indices 0 to 4, so a pageNameIndex outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] FINNISH_PAGE_NAMES = {"termsOfUse.fi",
            "termsOfUse.fi-corporate",
            "termsOfUse.fi-bio",
            "accessibility.fi",
            "privacyPolicy.fi"};

    public static final String[] SWEDISH_PAGE_NAMES = {"termsOfUse.sv",
            "termsOfUse.sv-corporate",
            "termsOfUse.sv-bio",
            "accessibility.sv",
            "privacyPolicy.sv"};

    public static final String[] PAGE_SUFFIXES = {".html", ".pdf"};

    public JSONObject cacheJson;

    public TermsUrlResolver(){
        cacheJson = new JSONObject();
    }

    public Pair<String, String> resolveTermsUrl(PreferenceStore repository, int pageNameIndex, boolean isHtml) throws JSONException {

        String[] htmlFileSuffixes = new String[2];
        // The preferred suffix is tried first and the other one as a fallback.
        htmlFileSuffixes[0] = PAGE_SUFFIXES[isHtml ? 0 : 1];
        htmlFileSuffixes[1] = PAGE_SUFFIXES[isHtml ? 1 : 0];

        boolean currentLocaleIsFinnish = false;
        String locale = repository.getString("key_locale");
        // Only a locale equal to "fi", ignoring case, selects Finnish; a missing locale or any
        // other value selects Swedish.
        if (locale != null && locale.equalsIgnoreCase("fi")) {
            currentLocaleIsFinnish = true;
        }

        String key = null, value = null;
        for (int i = 0; i < htmlFileSuffixes.length; i++) {
            key = (currentLocaleIsFinnish ? FINNISH_PAGE_NAMES[pageNameIndex] :
                    SWEDISH_PAGE_NAMES[pageNameIndex]) + htmlFileSuffixes[i];

            if (cacheJson.has(key)) {
                value = cacheJson.getString(key);
                break;
            }
        }

        // If neither key is cached, value is null and key holds the last key tried; for index 0,
        // isHtml true and locale "fi", that key is "termsOfUse.fi.pdf".
        return new Pair<>(key, value);
    }

    public void setCacheJson(JSONObject json) {
        cacheJson = json;
    }
}
