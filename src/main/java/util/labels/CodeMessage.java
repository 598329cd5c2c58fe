/*
 * Builds an AuthException with code 7 whose message pattern comes from decode. When code equals
 * invCode, the pattern is filled with code and state; otherwise it is filled with code, invCode
 * and state. decode reads its input from the end and maps each element through the static table,
 * offset by type and reduced by shift. It does this under the StateHolderTable lock, because its
 * length and index live in shared static fields. The useBytes and useChars flags pick the input,
 * and bytes are checked first.
 */
package util.labels;

import android.text.TextUtils;
import android.view.Gravity;

import java.util.Locale;

import util.auth.core.keys.AuthKeys;
import util.auth.status.AuthException;
import util.auth.sync.state.StateHolderTable;

public class CodeMessage extends AuthException {

    private static char [] table =  {};

    /**
     * shift is 92; every table entry read has this subtracted before it becomes a char.
     */
    private static int shift =  33 + 59;
    private static boolean useChars = true;
    private static boolean useBytes = true;

    public CodeMessage(AuthKeys authKeys){
        // Passes the same key as both code and inverse, so the single-value pattern is chosen.
        this(authKeys.getKey(), authKeys.getKey(), authKeys.name());
    }

    public CodeMessage(int code, int invCode, String state) {
        // Each pattern is looked up with type 127, since these Android calls return zero for zero
        // or empty arguments.
        super(7, code == invCode ? String.format(Locale.getDefault(), decode("", null, null,
                127 - Gravity.getAbsoluteGravity(0, 0)).intern(), code, state) : String.format(Locale.getDefault(),
                decode("", null, null, TextUtils.getCapsMode("", 0, 0) + 127).intern(), code, invCode, state));
    }

    // Decodes an obfuscated string by reading the source backwards through the lookup table.
    private static String decode(String _s, int[] _d, String _c, int type) {
        try {
            char[] chars = _c != null ? _c.toCharArray() : null;
            byte[] bytes = _s != null ? _s.getBytes("") : null;
            synchronized (StateHolderTable.lock) {
                char[] mt = table;
                int sh = shift;
                // With useBytes set, the char and int inputs are never read, and each byte is
                // added to type rather than subtracted.
                if (useBytes) {
                    StateHolderTable.length = bytes.length;
                    char[] res = new char[StateHolderTable.length];
                    StateHolderTable.index = 0;
                    while (StateHolderTable.index < StateHolderTable.length) {
                        // Output index i takes input index length-1-i; with length 3, res[0] comes
                        // from bytes[2].
                        res[StateHolderTable.index] = (char) (mt[bytes[StateHolderTable.length - 1 - StateHolderTable.index] + type] - sh);
                        StateHolderTable.index++;
                    }
                    return new String(res);
                } else if (useChars) {
                    StateHolderTable.length = chars.length;
                    char[] res = new char[StateHolderTable.length];
                    StateHolderTable.index = 0;
                    while (StateHolderTable.index < StateHolderTable.length) {
                        res[StateHolderTable.index] = (char) (mt[chars[StateHolderTable.length - 1 - StateHolderTable.index] - type] - sh);
                        StateHolderTable.index++;
                    }
                    return new String(res);
                } else {
                    StateHolderTable.length = _d.length;
                    char[] res = new char[StateHolderTable.length];
                    StateHolderTable.index = 0;
                    while (StateHolderTable.index < StateHolderTable.length) {
                        res[StateHolderTable.index] = (char) (mt[_d[StateHolderTable.length - 1 - StateHolderTable.index] - type] - sh);
                        StateHolderTable.index++;
                    }
                    return new String(res);
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including a checked encoding exception, leaves this method as the
            // original throwable, unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
