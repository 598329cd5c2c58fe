/*
 * Holds an error body parsed by ErrorUtils and maps its error_code to a pair of integers: a
 * display kind and a code for that kind. A known screen-level code takes priority; otherwise a
 * fragment code is chosen, falling back to 7.
 */
package prinera.hiq.ru.app.network.errors;

public class APIError {

    public static final int SCREEN_SHOW_ERROR = 1;
    public static final int NEW_FRAGMENT_SHOW_ERROR = 2;

    /**
     * There are no setters, so these fields stay null unless the converter fills them; the default
     * constructor gives an error with all four null.
     */
    private String error_description;
    private String error;
    private String status;
    private String error_code;

    public APIError() {
    }


    public String error_description() {
        return error_description;
    }

    public String error() {
        return error;
    }

    public String status() {
        return status;
    }

    public String error_code() {
        return error_code;
    }

    /**
     * Example: "FTN-007" gives {1, 14}; "SDRA-002" has screen code 0, so it gives {2, 9}; a null
     * or unknown code gives {2, 7}.
     */
    public int[] getApiError() {
        int[] res = new int[2];
        int screenError = getApiErrorScreenError();
        if (screenError != 0) {
            res[0] = SCREEN_SHOW_ERROR;
            res[1] = screenError;
        } else {
            res[0] = NEW_FRAGMENT_SHOW_ERROR;
            res[1] = getApiErrorFragment();
        }
        return res;
    }

    public int getApiErrorScreenError() {
        if (error_code == null)
            return 0;
        switch (error_code) {
            case ("FTN-007"):
                return 14;
            case ("FTN-004"):
                return 16;
            default:
                return 0;
        }
    }

    public int getApiErrorFragment() {
        if (error_code == null)
            return 7;
        switch (error_code) {
            case ("FTN-001"):
                return 3;
            case ("FTN-003"):
            // "FTN-003" and "OIDC-10" share the result 12.
            case ("OIDC-10"):
                return 12;
            case ("FTN-009"):
                return 11;
            case ("FTN-006"):
                return 17;
            case ("FTN-008"):
                return 15;
            case ("SDRA-002"):
                return 9;
            default:
                return 7;
        }
    }
}
