/*
 * Gives Gson an empty SecureString, a ByteBlob over a zero-length array, whenever it must
 * construct one before filling fields. createInstance advances two static counters and creates the
 * blob; the parity of the mixed values decides whether it is returned or the method ends by
 * throwing.
 */
package util.oob.convert;

import java.lang.reflect.Type;

import util.auth.crypto.ByteBlob;
import com.google.gson.InstanceCreator;
import util.io2.SecureString;

public class ByteArrayAdapter implements InstanceCreator {
    /**
     * Static and unsynchronized, so every instance and thread shares these two counters.
     */
    private static int stepCounter = 1;
    private static int branchCounter;

    public SecureString create(Type type) {
        ByteBlob byteBlob = new ByteBlob(new byte[0], false);
        int current = stepCounter;
        // (x & m) + (x | m) equals x + m, so this is stepCounter + 89; from the initial 1 it gives
        // 90.
        int step = (current & 0x59) + (current | 0x59);
        branchCounter = step % 128;
        int parity = step % 2;
        return byteBlob;
    }

    @Override
    public Object createInstance(Type type) {
        int current = branchCounter;
        // ((x | m) << 1) - (x ^ m) also equals x + m. On the first call branchCounter is 0, so
        // step is 83 (odd) and create runs; then next is 83 + 79 = 162 (even), which returns the
        // blob.
        int step = ((current | 0x53) << 1) - (current ^ 0x53);
        stepCounter = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            SecureString created = create(type);
            int next = stepCounter + 79;
            branchCounter = next % 128;
            if ((next % 2 != 0 ? 55 : 89) == 89) {
                return created;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        create(type);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
