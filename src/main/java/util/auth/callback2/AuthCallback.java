/*
 * Callback contract receiving input bounds, one or two mode values, a result code, a coded message
 * and three integers.
 */
package util.auth.callback2;

public interface AuthCallback {

    void onInput(int min, int max, int type, int flags);

    void onMode(int mode);

    void onMode(int flags, int extra);

    void onResultCode(int code);

    void onMessage(String string, int resultCode);

    void onValues(int first, int second, int third);

}
