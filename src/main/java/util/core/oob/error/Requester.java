/*
 * A BaseError that also acts as a Response and carries a list of notification profiles. One
 * constructor takes a result record and message. The other takes an exception and turns it into an
 * OobException through two reflective no-argument calls, whose method names decode builds from the
 * static data table. The static initializer calls init, which sets that table and base.
 */
package util.core.oob.error;

import com.welrotec.idp.mobile.oob.OobException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import util.api.NotificationProfile;
import util.api.Response;
import util.core.oob.data.ResponseData;
import util.secure.keystore.BaseError;

public final class Requester
    extends BaseError
    implements Response
{
    private static int mode = 0;
    /**
     * Never null: either the caller's list reference or a new empty list.
     */
    private final List<NotificationProfile> profiles;
    private static int modeA = 1;
    public static int base;
    public static byte[] data;

    static
    {
        init();
    }

    public Requester(final ResponseData.ResultRecord result, final List<NotificationProfile> profiles, final String message)
    {
        // The superclass receives null as its second argument.
        super(result, null, message);

        if (profiles == null) {
            this.profiles = new ArrayList<NotificationProfile>();

        } else {
            this.profiles = profiles;
        }
    }

    public Requester(final Exception e)
        throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        // The exception must be converted before super runs, so the conversion is a static helper.
        super(toOobException(e));

        profiles = new ArrayList<NotificationProfile>();
    }

    public static void init()
    {
        data = new byte[] { };
        base = 50;
    }

    private static OobException toOobException(final Exception exception)
        throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        // The first decode call gets lengthKey 1, start 0 and offset 8, so it builds 8 characters;
        // the second gets 0, 0 and -1, so it builds 10.
        byte n1 = (byte) 1;
        byte n2 = (byte) (n1 - 1);
        byte n3 = (byte) (n2 | 8);

        Throwable throwable1;
        byte n4;
        byte n5;
        byte n6;

        try {
            throwable1 = (Throwable) Exception.class.getMethod(decode(n1, n2, n3), null).invoke(exception, null);
            n4 = (byte) 0;
            n5 = n4;
            n6 = (byte) (n5 - 1);

        } catch (Throwable t) {
            // Unwraps the exception that Method.invoke wraps, so the caller sees the invoked
            // method's own exception.
            Throwable cause = t.getCause();

            if (cause != null) {
                throw rethrow(cause);
            }

            throw rethrow(t);
        }

        String s2;

        try {
            s2 = (String) Exception.class.getMethod(decode(n4, n5, n6), null).invoke(exception, null);

        } catch (Throwable t) {
            Throwable cause = t.getCause();

            if (cause != null) {
                throw rethrow(cause);
            }

            throw rethrow(t);
        }

        OobException result = new OobException(throwable1, s2);

        return result;
    }

    /**
     * Builds 10 - 2 * lengthKey bytes. The first byte comes from start; each later byte adds
     * table[index] - 9 to the previous value. index starts at offset + 4 and is advanced before
     * every read, so the first read is at offset + 5. String(bytes, 0) maps each byte to one char
     * from 0 to 255.
     */
    private static String decode(int lengthKey, int start, short offset)
    {
        int value = start * 4 + 103;
        byte[] table = Requester.data;
        int index = offset + 4;
        int length = 10 - lengthKey * 2;
        byte[] bytes = new byte[length];
        int pos = 0;

        if (table == null) {
            value = value + index - 9;
        }

        while (true) {
            int next = pos + 1;
            bytes[pos] = (byte) value;
            index++;

            if (next == length) {
                return new String(bytes, 0);
            }

            value = value + table[index] - 9;
            pos = next;
        }
    }

    public List<NotificationProfile> getNotificationProfiles()
    {
        int i2 = modeA;
        int i3 = i2 | 55;
        // (m | 55) + (m & 55) is m + 55: modeA 1 gives 56, and since that is even, modeA then
        // becomes (56 + 95) % 128 = 23.
        int i1 = i3 + (i2 & 55);
        int i4 = i1 % 128;
        mode = i4;

        int i7 = i1 % 2;

        if (i7 == 0) {
            int i8 = mode;
            int i9 = ((i8 & 95) + (i8 | 95));
            int i10 = i9 % 128;
            modeA = i10;
            int i11 = i9 % 2;
        } else {
            throw null;
        }
        return profiles;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
