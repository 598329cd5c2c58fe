/*
 * Wraps an auth error for the registration result path and carries an optional client id. One
 * constructor builds from a response ErrorDetail and takes the client id from its payload bytes.
 * The other converts any Exception into an OobException by reading its cause and message
 * reflectively, using method names produced by decode from the static data array, and leaves the
 * client id null.
 */
package util.oob.auth;

import com.welrotec.idp.mobile.oob.OobException;

import java.lang.reflect.InvocationTargetException;

import util.secure.keystore.PendingAwareError;
import util.core.oob.data.ResponseData.ErrorDetail;
import util.registration.RegistrationResult;

/**
 * Auth error wrapper that carries the client id.
 */
public class AuthFailure
        extends PendingAwareError
        implements RegistrationResult {

    /**
     * Null when the payload is absent or when the failure was built from an exception.
     */
    private final String clientId;

    public static byte[] data;
    public static int RESULT_CODE;

    private static int counter;
    private static int flag;

    static {
        initData();
        counter = 0;
        flag = 1;
    }

    public AuthFailure(ErrorDetail detail, String s) {
        super(detail, null, s);
        if (detail.payload != null) {
            // The payload bytes are decoded with the platform default charset.
            clientId = new String(detail.payload);
        } else {
            clientId = null;
        }
    }

    public AuthFailure(Exception e)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super(toOobException(e));
        clientId = null;
    }

    @Override
    public String getClientId() {
        int seed = flag;
        int doubled = (seed ^ 0x37 | seed & 0x37) << 1;
        int negated = -(~seed & 0x37 | seed & ~0x37);
        // This computes flag plus 0x37 using bit operations: 2*(a|b) minus (a^b) equals a+b. With
        // flag at 1, next is 56, which is even, so the first branch is taken.
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        counter = next % 128;
        String result;
        if (next % 2 == 0) {
            result = clientId;
        } else {
            result = clientId;
            int quotient = 58 / 0;
        }
        return result;
    }

    private static OobException toOobException(Exception e)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            Throwable cause;
            try {
                // decode(0, 1, 0) asks for 8 bytes starting at offset 13. decode(1, 0, 0) below
                // asks for 10 bytes starting at offset 4.
                cause = (Throwable) Exception.class.getMethod(decode((byte) 0, (byte) 1, (byte) 0), null).invoke(e, null);
            } catch (Throwable throwable) {
                Throwable inner = throwable.getCause();
                if (inner != null)
                    throw inner;
                throw throwable;
            }
            String message;
            try {
                message = (String) Exception.class.getMethod(decode((byte) 1, (byte) 0, (byte) 0), null).invoke(e, null);
            } catch (Throwable throwable) {
                Throwable inner = throwable.getCause();
                if (inner != null)
                    throw inner;
                throw throwable;
            }
            return new OobException(cause, message);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The seeds set the length (10 minus twice lengthSeed), the read offset (13 minus nine times
     * offsetSeed), and the first byte (103 minus three times keySeed).
     */
    private static String decode(short offsetSeed, int lengthSeed, byte keySeed) {
        int length = 10 - lengthSeed * 2;
        int offset = 13 - offsetSeed * 9;
        byte[] data = AuthFailure.data;
        int key = 103 - keySeed * 3;
        byte[] buf = new byte[length];
        int last = length - 1;
        int i = 0;
        if (data == null) {
            key = offset++ + -key - 9;
        }
        while (true) {
            buf[i] = (byte) key;
            if (i == last) {
                // The hibyte constructor maps each byte to a char with a zero high byte.
                return new String(buf, 0);
            }
            i++;
            // Each following byte is the previous value minus the next data byte, minus 9.
            key = key + -data[offset++] - 9;
        }
    }

    public static void initData() {
        data = new byte[]{};
        // Evaluates to 132.
        RESULT_CODE = (184 * -1) + 316;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
