/*
 * Wraps two native calls behind one shared instance. verify runs a token check on a handle and
 * gives false on IOException; process runs a code processor on three pointers and gives -100 on
 * IOException. Each call builds a fresh request object and recomputes the static flowSeed and
 * flowState around it.
 */
package util.sdk.core.client;

import com.sun.jna.Pointer;

import java.io.IOException;

import util.a.y.memauth.CodeProcessor;
import util.a.y.memauth.TokenChecker;

public class AuthClient {
    private static int flowSeed = 1;
    public static AuthClient instance = new AuthClient();
    private static int flowState;

    static {
        int seed = flowSeed;
        // (seed ^ 0x47) + 2 * (seed & 0x47) is seed + 71; with flowSeed 1, step is 72, even, so
        // the ternary yields 1 and the block is skipped.
        int step = (seed ^ 0x47) + ((seed & 0x47) << 1);
        flowState = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 0) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private AuthClient() {
    }

    public boolean verify(Pointer handle) {

        boolean succeeded;

        try {
            TokenChecker checker = new TokenChecker();

            checker.setHandle(handle);

            succeeded = checker.execute(); // 是否执行成功

            int seed = flowSeed;
            int doubled = (seed ^ 0x5d | seed & 0x5d) << 1;
            int negated = -(~seed & 0x5d | seed & ~0x5d);
            // doubled is 2 * (seed | 0x5d) and negated is -(seed ^ 0x5d); (a & b) + (a | b) is a +
            // b, so step is seed + 93, or 94 for seed 1.
            int step = (doubled & negated) + (negated | doubled);
            flowState = step % 128;
            int parity = step % 2;
        } catch (IOException e) {
            succeeded = false;
        }

        int seed = flowSeed;
        // Runs on both paths; sum is seed + 107.
        int sum = (seed & 0x6b) + (seed | 0x6b);
        flowState = sum % 128;
        int parity = sum % 2;
        return succeeded;
    }


    public int process(Pointer firstPointer, Pointer secondPointer, Pointer thirdPointer) {

        int code;

        try {
            CodeProcessor processor = new CodeProcessor();

            processor.setFirstPointer(firstPointer);
            processor.setSecondPointer(secondPointer);
            processor.setThirdPointer(thirdPointer);

            code = processor.execute(); // 执行结果

            int seed = flowSeed;
            int doubled = (seed ^ 0x7d | seed & 0x7d) << 1;
            int negated = -(~seed & 0x7d | seed & ~0x7d);
            // Same reduction as in verify with 0x7d, so step is seed + 125.
            int step = (doubled & negated) + (negated | doubled);
            flowState = step % 128;
            int parity = step % 2;
        } catch (IOException e) {
            code = -100;
        }

        int seed = flowSeed;
        // step is seed + 105; with flowSeed 1 it is 106, even, so the ternary yields 56 and code
        // is returned.
        int step = (seed ^ 0x6a) + ((seed & 0x6a) << 1) - 1;
        flowState = step % 128;
        if ((step % 2 != 0 ? 29 : 56) != 29) {
            return code;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
