/*
 * Holds an error body with a reason and a code, and always maps it to the fragment kind 2:
 * "SDRA-002" gives {2, 9}, and a null or any other code gives {2, 7}.
 */
package prinera.hiq.ru.app.network.errors;

public class ApiSdraError {

    public static final int SCREEN_SHOW_ERROR = 1;
    public static final int NEW_FRAGMENT_SHOW_ERROR = 2;

    private String reason;
    private String code;

    public ApiSdraError() {
    }


    public String reason() {
        return reason;
    }

    public String code() {
        return code;
    }


    public int[] getApiError() {
        int[] res = new int[2];
        res[0] = NEW_FRAGMENT_SHOW_ERROR;
        res[1] = getApiErrorFragment();
        return res;
    }


    public int getApiErrorFragment() {
        if (code == null)
            return 7;
        switch (code) {
            case ("SDRA-002"):
                return 9;
            default:
                return 7;
        }
    }
}
