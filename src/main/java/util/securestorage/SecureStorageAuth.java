/*
 * Produces a device fingerprint byte array for a secure-storage entry and turns fingerprint
 * failures into a reported ErrorCodeException. computeFingerprint uses a preset AuthRequest or
 * builds one from the inherited source, and every failure leaves it unchecked through sneakyThrow.
 * The reflective method name and the report tag it needs come from decode. decode rebuilds
 * characters from static tables set at class load and holds StateHolderE.lock while it uses the
 * shared StateHolderE counters.
 */
package util.securestorage;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import util.device.AuthRequest;
import util.device.ErrorCodeException;
import util.auth4.ErrorReporter;
import util.auth.sync.StateHolderE;
import util.provider.ProviderConfig;

public class SecureStorageAuth extends SecureStorageBase {
    /**
     * When set, computeFingerprint uses this request as is and ignores b and i; when null, each
     * call builds a new request that is not stored here.
     */
    protected AuthRequest request = null;
    public SecureStorageAuth(String alias, ProviderConfig pc) throws IdpSecureStorageException {
        super(alias, pc);
    }

    @Override
    public byte[] computeFingerprint(boolean b, int i) {
        try {
            AuthRequest authRequest = this.request;
            try {
                if (authRequest == null) {
                    // A true b selects the constructor that also takes true and i; otherwise only
                    // source is passed.
                    if (b) {
                        authRequest = new AuthRequest(source, true, i);
                    } else {
                        authRequest = new AuthRequest(source);
                    }
                }
                byte[] data;
                data = authRequest.getData();
                return data;
            } catch (DeviceFingerprintException e) {
                // The error code, plus a string from a no-argument method invoked reflectively on
                // the exception, become the ErrorCodeException, with the original as its cause.
                int code = e.getCode();
                String data;
                try {
                    data = (String)DeviceFingerprintException.class.getMethod(decode(-Color.argb(0, 0, 0, 0) - 346448824, ExpandableListView.getPackedPositionType(0L) - 2056637822, (byte) (-12 - (ViewConfiguration.getTapTimeout() >> 16)), (short) (Color.green(0) - 121), KeyEvent.getDeadChar(0, 0) - 19).intern(), new Class[0]).invoke(e, new Object[0]);
                } catch (Throwable th) {
                    // Reflection wraps an error thrown by the invoked method, so its cause is
                    // rethrown; other failures, such as a missing method, propagate unchanged.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                ErrorCodeException errorCodeException = new ErrorCodeException(code, data, e);
                // Reports before throwing, so the caller receives the same exception object that
                // the reporter received.
                ErrorReporter.report(decode(-346448815 - Color.red(0), Long.compare(SystemClock.currentThreadTimeMillis(), -1L) - 2056637814, (byte) (View.resolveSizeAndState(0, 0, 0) + 17), (short) (-34 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), (ViewConfiguration.getPressedStateDuration() >> 16) - 25).intern(), errorCodeException);
                throw errorCodeException;
            }
        } catch (Throwable th2) {
            // Checked throwables and the ErrorCodeException all escape here, so the override needs
            // no throws clause.
            throw sneakyThrow(th2);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased and converts nothing; with T inferred as RuntimeException, checked
        // exceptions pass. It never returns normally.
        throw (T) thrown;
    }

    static {
        // Static initializers run in textual order; the fields below have no initializers, so they
        // keep what initTables assigns here.
        initTables();
    }

    private static int indexBase;
    private static byte[] byteTable;
    private static int charBase;
    private static int offset;
    private static short[] shortTable;

    public static void initTables() {
        byteTable = new byte[]{-125, 107, -109, 109, 115, 101, -90, 116, -125, -49, 52, 52, 0, 0};
        offset = 29;
        charBase = 346448927;
        indexBase = 2056637822;
    }

    // Decodes an encoded string from the static tables.
    private static String decode(int i, int i2, byte b, short maskByte, int index) {
        String result;
        // Position, current, previous and count are shared static fields, so the lock keeps
        // concurrent calls from mixing their progress.
        synchronized (StateHolderE.lock) {
            StringBuilder sb = new StringBuilder();
            int i3 = index + offset;
            boolean z = i3 == -1;
            if (z) {
                if (byteTable != null) {
                    i3 = (byte) (byteTable[indexBase + i2] + offset);
                } else {
                    i3 = (short) (shortTable[indexBase + i2] + offset);
                }
            }
            if (i3 > 0) {
                char c;
                // When the length came from the table, z shifts the start up by one, so the walk
                // stops just above the entry that held the length.
                StateHolderE.position = i2 + i3 - 2 + indexBase + (z ? 1 : 0);
                c = (char) (i + charBase);
                StateHolderE.current = c;
                sb.append(c);
                StateHolderE.previous = StateHolderE.current;
                StateHolderE.count = 1;
                // Count starts at 1 for the first character, so the loop reads length minus one
                // table entries.
                while (StateHolderE.count < i3) {
                    if (byteTable != null) {
                        byte value = byteTable[StateHolderE.position--];
                        StateHolderE.current = (char) (StateHolderE.previous + ((byte) (value + maskByte) ^ b));
                    } else {
                        short value = shortTable[StateHolderE.position--];
                        StateHolderE.current = (char) (StateHolderE.previous + ((short) (value + maskByte) ^ b));
                    }
                    sb.append(StateHolderE.current);
                    StateHolderE.previous = StateHolderE.current;
                    StateHolderE.count++;
                }
            }
            result = sb.toString();
        }
        return result;
    }

}
