/*
 * Gives Gson an empty SecureByteArray, a SecureBytes over a zero-length array, whenever it must
 * construct one before filling fields. createInstance calls create and then mixes static counters,
 * and their parity decides between returning the instance and throwing.
 */
package util.oob.convert;

import java.lang.reflect.Type;

import util.auth.crypto.SecureBytes;
import com.google.gson.InstanceCreator;
import util.io2.SecureByteArray;

public class ResultFactory implements InstanceCreator {
    private static int branchCounter;
    private static int stepCounter = 1;

    @Override
    public Object createInstance(Type type) {
        int current = ResultFactory.stepCounter;
        // Equals stepCounter + 5; the first call gives 6 in branchCounter, which create then
        // reads.
        int step = ((current | 5) << 1) - (current ^ 5);
        branchCounter = step % 128;
        int parity = step % 2;
        SecureByteArray created = create(type);
        int next = ResultFactory.stepCounter;
        int masked = next & 0x29;
        // Reduces to stepCounter + 41; after create, the first call gives 45 + 41 = 86, which is
        // even, so the instance is returned.
        int mixed = masked - ~-(-(next ^ 0x29 | masked)) - 1;
        branchCounter = mixed % 128;
        if ((mixed % 2 != 0 ? 1 : 0) != 1) {
            return created;
        }
        try {
            int quotient = 87 / 0;
            return created;
        } catch (Throwable e) {
            throw e;
        }
    }

    public SecureByteArray create(Type type) {
        SecureBytes secureBytes = new SecureBytes(new byte[0], true);
        int step = branchCounter + 40;
        // (step | -1) << 1 is -2 and -~step is step + 1, so this is branchCounter + 39, for
        // example 6 + 39 = 45.
        int mixed = ((step | 0xffffffff) << 1) - ~step;
        stepCounter = mixed % 128;
        int parity = mixed % 2;
        return secureBytes;
    }
}
