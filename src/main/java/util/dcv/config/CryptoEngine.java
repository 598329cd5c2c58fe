/*
 * Bridges Java callers to three native operations. sign, runSession and verifySign each fill a new
 * request object from their arguments and execute it. They copy the returned byte and counter
 * arrays back into the caller's arrays, wipe the temporary byte copy, and return the native
 * result, or -100 on IOException. buildString decodes packed int arrays into strings with a
 * 16-round Feistel-style cipher over a cloned key table, using static working fields of SboxTables
 * held under SboxTables.lock. The static integers flowSeed, flowState, pathSeed and pathState are
 * shared by every call and recomputed modulo 128 along each path.
 */
package util.dcv.config;

import android.media.AudioTrack;

import com.sun.jna.Pointer;

import java.io.IOException;

import util.auth.sync.SboxTables;
import util.auth.crypto.ArrayWiper;
import util.auth.nativelib.NativeAuthRequest;
import util.auth.nativelib.NativeSession;
import util.auth.nativelib.NativeSign;

/**
 * Only the static block creates an instance, since the constructor is private; callers reach it
 * through instance.
 */
public class CryptoEngine {
    // 32位密钥
    private static int[] keyTable;
    /**
     * These four counters are static, so each call's updates carry into the next call of any
     * method here.
     */
    private static int flowSeed;
    private static int flowState;
    public static CryptoEngine instance;
    private static int pathState;
    private static int pathSeed;

    static {
        // Set before initKeyTable runs and before the instance exists; pathSeed still holds its
        // default 0 here.
        pathState = 1;
        // Must run before any buildString call, because buildString clones keyTable.
        initKeyTable();
        flowSeed = 0;
        flowState = 1;
        instance = new CryptoEngine();

        // With pathSeed 0, pathStep is 119 and pathState becomes 119.
        int pathStep = pathSeed + 119;
        int reduced = pathStep % 128;
        pathState = reduced;
        int pathParity = pathStep % 2;

        int seed = flowSeed;
        int common = seed & 0x5b;
        // Because ~x equals -x - 1, this reduces to common + (seed ^ 0x5b | common); with seed 0
        // that is 0 + 91 = 91, so flowState is 91.
        int flowStep = common - ~(seed ^ 0x5b | common) - 1;
        flowState = flowStep % 128;
        // 91 is odd, so reduced grows from 119 to 210 and pathSeed becomes 210 % 128 = 82.
        if (flowStep % 2 != 0) {
            reduced += 91;
            pathSeed = reduced % 128;
            int reducedParity = reduced % 2;
        }
    }

    /**
     * 构造器
     */
    private CryptoEngine() {


    }

    /**
     * Each pair of ints is one 64-bit block, decrypted and written out as four chars (two per
     * int), and the result is cut to length chars. data.length must be even because the loop reads
     * index + 1. length must not exceed 2 * data.length, or the String constructor throws
     * StringIndexOutOfBoundsException.
     */
    private static String buildString(int[] data, int length)
    {
        // The lock covers the whole loop because index, left and right are static fields of
        // SboxTables that another caller would overwrite mid-block.
        synchronized (SboxTables.lock) {
            char[] block = new char[4];
            char[] output = new char[(data.length * 2)];
            // Working on a clone keeps the reversals below away from keyTable itself.
            int[] key_buf = ((int []) keyTable.clone());
            // index counts ints in data and advances by two per block.
            SboxTables.index = 0;
            while (SboxTables.index < data.length) {
                // Splitting each int into high and low chars and rejoining them gives back the
                // same 32 bits: 0x12345678 becomes 0x1234 and 0x5678, then 0x12345678 again.
                block[0] = ((char) (data[SboxTables.index] >> 16));
                block[1] = ((char) data[SboxTables.index]);
                block[2] = ((char) (data[(SboxTables.index + 1)] >> 16));
                block[3] = ((char) data[(SboxTables.index + 1)]);
                SboxTables.left = (((block[0]) << 16) + block[1]);
                SboxTables.right = (((block[2]) << 16) + block[3]);
                // Reverses key_buf before the rounds; the same call after the rounds leaves
                // key_buf ready for the next block.
                SboxTables.reverse(key_buf);
                byte round = 0;
                while (round < 16) {
                    // left is XORed in place with this round's key entry, then right becomes
                    // sboxLookup(left) XOR right, and the two halves swap.
                    SboxTables.right = SboxTables.sboxLookup(SboxTables.left ^= key_buf[round]) ^ SboxTables.right;
                    int roundTemp = SboxTables.left;
                    SboxTables.left = SboxTables.right;
                    SboxTables.right = roundTemp;
                    round = ((byte) (round + 1));
                }
                // Undoes the swap made by the last round, then XORs right with entry 16 and left
                // with entry 17 as the closing step.
                int temp = SboxTables.left;
                SboxTables.left = SboxTables.right;
                SboxTables.right = temp;
                SboxTables.right = (SboxTables.right ^ key_buf[16]);
                SboxTables.left = (SboxTables.left ^ key_buf[17]);
                // Unsigned shifts take the high 16 bits of each half without sign extension.
                block[0] = ((char) (SboxTables.left >>>16));
                block[1] = ((char) SboxTables.left);
                block[2] = ((char) (SboxTables.right >>>16));
                block[3] = ((char) SboxTables.right);
                SboxTables.reverse(key_buf);
                // index << 1 maps an int position to its char position, since each int yields two
                // chars; the block at index 2 fills output[4] through output[7].
                output[(SboxTables.index << 1)] = block[0];
                output[((SboxTables.index << 1) + 1)] = block[1];
                output[((SboxTables.index << 1) + 2)] = block[2];
                output[((SboxTables.index << 1) + 3)] = block[3];
                SboxTables.index = (SboxTables.index + 2);
            }

            return new String(output, 0, length);
        }
    }

    /**
     * 初始化 32 位密钥
     */
    public static void initKeyTable() {
        keyTable = new int[]{};
    }

    /**
     * 签名
     *
     * @return 执行结果，IO 异常时为 -100
     */
    public int sign(Pointer certReader, Pointer privateKey, Pointer privateKeyId, int signMode, int flags, byte[] payload, int securityMode, byte[] sign, int[] counters) {


        // Holds the native return value, or -100 when execute throws IOException.
        int result;
        try {
            // A new request per call means no request object is shared between calls.
            NativeAuthRequest request = new NativeAuthRequest();

            request.setCertReader(certReader);
            request.setPrivateKey(privateKey);
            request.setPrivateKeyId(privateKeyId);
            request.setSignMode(signMode);
            request.setFlags(flags);
            request.setPayload(payload);
            request.setSecurityMode(securityMode);
            request.setSign(sign);
            request.setCounters(counters);

            // If execute throws IOException, the copy-back and counter updates below are skipped.
            result = request.execute();
            byte[] signDataTmp = request.getSign();
            // The caller's sign array must be at least as long as the returned array, or arraycopy
            // throws IndexOutOfBoundsException; the temporary copy is wiped right after.
            System.arraycopy(signDataTmp, 0, sign, 0, signDataTmp.length);
            ArrayWiper.wipe(signDataTmp);

            int[] countersTmp = request.getCounters();
            // Counters are copied back the same way but are not wiped.
            System.arraycopy(countersTmp, 0, counters, 0, countersTmp.length);

            int seed = flowSeed;
            // (a & b) + (a | b) equals a + b, so sum is seed + 33; with seed 0, flowState is 33
            // and the odd parity adds 17 to pathSeed.
            int sum = (seed & 0x21) + (seed | 0x21);
            flowState = sum % 128;
            int parity = sum % 2;
            int pathStep = pathSeed;
            if (parity == 0) {
                pathStep += 23;
            } else {
                pathStep += 17;
            }
            pathState = pathStep % 128;
            int pathParity = pathStep % 2;
        } catch (IOException e) {
            result = -100;
        }

        // Runs whether execute succeeded or failed. (step & ~0) is step and (step | 0xffffffff) is
        // -1, so next is flowState + 33; flowState 33 gives flowSeed 66.
        int step = flowState + 35 - 1;
        int next = (step & ~0) + (step | 0xffffffff);
        flowSeed = next % 128;
        int parity = next % 2;
        return result;
    }

    /**
     * Builds and executes a NativeSession from its arguments, copies retStatus and counters back
     * into the caller's arrays, and returns the native result, or -100 on IOException. When
     * auth_chall is null, a Pointer made through reflection is passed in place of the challenge
     * bytes.
     */
    public int runSession(Pointer pr, Pointer uu, Pointer di, int ktlen, int kt, int rt, byte[] csr, int iv, byte[] ct, int jsize, int hmac_len, int len, byte[] auth_chall, int auth_chall_len, int ct_len, byte[] ss, int ss_len, byte[] uuid, int uuid_len, int serverKey_len, int retStatus_len, byte[] retStatus, int[] counters) {


        // The outer catch takes every Throwable, including checked ones from reflection or the
        // rethrown cause below, and passes it on unchanged through rethrowUnchecked, so the method
        // declares no checked exceptions.
        try {
            NativeSession nativeSession;
            int i;
            try {
                nativeSession = new NativeSession();
                nativeSession.setPr(pr);
                nativeSession.setUu(uu);
                nativeSession.setDi(di);
                nativeSession.setKtLen(ktlen);
                nativeSession.setKt(kt);
                nativeSession.setRt(rt);
                nativeSession.setCsr(csr);
                nativeSession.setIv(iv);
                nativeSession.setCt(ct);
                nativeSession.setJsize(jsize);
                nativeSession.setHmacLen(hmac_len);
                nativeSession.setLen(len);
                if (auth_chall == null) {

                    Pointer challPointer;
                    try {
                        Object[] arguments = {0L};
                        int[] encodedClassName = {};
                        // The ternary below gives the sign of maxVolume, so buildString gets
                        // length 19 when it is positive, 18 when zero and 17 when negative.
                        float maxVolume = AudioTrack.getMaxVolume();
                        // 反射构造，构造参数为 0L
                        challPointer = (Pointer) Class.forName(buildString(encodedClassName,
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18).intern())
                                .getDeclaredConstructor(long.class).newInstance(arguments);
                    } catch (Throwable e1) {
                        // Reflection wraps a constructor's own exception in
                        // InvocationTargetException, so its cause is rethrown when present;
                        // otherwise the original throwable goes out.
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                    nativeSession.setAuthChallPointer(challPointer);

                    int seed = flowSeed;
                    // (seed ^ 0x75 | seed & 0x75) is seed | 0x75 and ~-x is x - 1, so step reduces
                    // to 2 * (seed | 0x75) - (seed ^ 0x75), which is seed + 117.
                    int step = ((seed ^ 0x75 | seed & 0x75) << 1) - ~-(~seed & 0x75 | seed & ~0x75) - 1;
                    flowState = step % 128;
                    int parity = step % 2;
                } else {

                    nativeSession.setAuthChall(auth_chall);

                    // pathState + 51 becomes pathSeed, then pathSeed + 59 becomes pathState;
                    // pathState 119 gives 42 and then 101.
                    int pathStep = pathState + 51;
                    int reduced = pathSeed = pathStep % 128;
                    int pathParity = pathStep % 2;
                    int nextStep = reduced + 59;
                    pathState = nextStep % 128;
                    // Chooses by the parity of nextStep: 101 is odd, so the ternary gives 49 and
                    // the else branch updates flowState.
                    if ((nextStep % 2 == 0 ? 97 : 49) != 49) {
                        int low = flowSeed & 1;
                        int remainder = low % low;
                        flowState = ((remainder & ~0) >> ((remainder | 0xffffffff) >>> 0)) * 11489;
                    } else {
                        int seed = flowSeed;
                        int sum = (seed & 0x58) + (seed | 0x58);
                        // sum is seed + 88, and ~sum + 2 * sum equals sum - 1, so step is seed +
                        // 87.
                        int step = ~sum + ((sum & ~0) << 1);
                        flowState = step % 128;
                        int parity = step % 2;
                    }
                }
                nativeSession.setAuthChallLen(auth_chall_len);
                nativeSession.setCtLen(ct_len);
                nativeSession.setSs(ss);
                nativeSession.setSsLen(ss_len);
                nativeSession.setUuid(uuid);
                nativeSession.setUuidLen(uuid_len);
                nativeSession.setServerKeyLen(serverKey_len);
                nativeSession.setRetStatusLen(retStatus_len);
                nativeSession.setRetStatus(retStatus);
                nativeSession.setCounters(counters);

                // On IOException the copy-back below is skipped and i becomes -100.
                i = nativeSession.execute();
                byte[] retStatusTmp = nativeSession.getRetStatus();
                // retStatus must be at least as long as the returned array; the temporary is wiped
                // after copying, while counters are copied without wiping.
                System.arraycopy(retStatusTmp, 0, retStatus, 0, retStatusTmp.length);
                ArrayWiper.wipe(retStatusTmp);
                int[] countersTmp = nativeSession.getCounters();
                System.arraycopy(countersTmp, 0, counters, 0, countersTmp.length);

                // An even flowStep advances pathState from pathSeed by 29; an odd one advances
                // pathSeed from pathState by 117.
                int flowStep = flowSeed + 13;
                flowState = flowStep % 128;
                int pathStep;
                if (flowStep % 2 == 0) {
                    pathStep = pathSeed + 29;
                    pathState = pathStep % 128;
                } else {
                    pathStep = pathState + 117;
                    pathSeed = pathStep % 128;
                }
                int pathParity = pathStep % 2;
            } catch (IOException e) {
                i = -100;
            }
            int seed = flowSeed;
            // sum is seed + 114, and ((sum | -1) << 1) - ~sum is -2 + sum + 1, so step is seed +
            // 113. With seed 0, flowState is 113 and the odd parity skips the extra update.
            int sum = (seed ^ 0x72) + ((seed & 0x72) << 1);
            int step = ((sum | 0xffffffff) << 1) - ~sum;
            flowState = step % 128;
            if (step % 2 == 0) {
                int extraStep = pathSeed + 65;
                pathState = extraStep % 128;
                int extraParity = extraStep % 2;
            }
            int pathStep = pathSeed + 103;
            pathState = pathStep % 128;
            // An odd pathStep makes the ternary 69 and returns i at once.
            if ((pathStep % 2 == 0 ? 73 : 69) != 73) {
                return i;
            }
            try {
                int quotient = 5 / 0;
                return i;
            } catch (Throwable th) {
                throw th;
            }

        } catch (Throwable undeclared) {
            // rethrowUnchecked never returns; the throw in front of it lets the compiler treat
            // this path as ending here.
            throw rethrowUnchecked(undeclared);
        }
    }


    /**
     * 验证签名
     *
     * @return 执行结果，IO 异常时为 -100
     */
    public int verifySign(Pointer certReader, Pointer certHandle, Pointer certHandleId, int verifyMode, int option, byte[] data, int[] counters) {
        // Native return value, or -100 when execute throws IOException.
        int result;
        try {
            NativeSign nativeSign = new NativeSign();

            nativeSign.setCertReader(certReader);
            nativeSign.setCertHandle(certHandle);
            nativeSign.setCertHandleId(certHandleId);
            nativeSign.setVerifyMode(verifyMode);
            nativeSign.setOption(option);
            nativeSign.setData(data);
            nativeSign.setCounters(counters);

            // data serves as both input and output of the verification.
            result = nativeSign.execute();

            byte[] dataTmp = nativeSign.getData();
            // The request's data is written back over the caller's data array, which must be at
            // least as long, and the temporary copy is then wiped.
            System.arraycopy(dataTmp, 0, data, 0, dataTmp.length);
            ArrayWiper.wipe(dataTmp);
            int[] countersTmp = nativeSign.getCounters();
            System.arraycopy(countersTmp, 0, counters, 0, countersTmp.length);

            int seed = flowSeed;
            int common = seed & 0x49;
            // ((seed | 0x49) & ~common) is seed ^ 0x49, and adding twice the common bits gives
            // seed + 73; seed 0 gives 73, odd, so pathSeed is left unchanged.
            int step = ((seed | 0x49) & ~common) + (common << 1);
            flowState = step % 128;
            if (step % 2 == 0) {
                int pathStep = pathState + 125;
                pathSeed = pathStep % 128;
                int pathParity = pathStep % 2;
            }
        } catch (IOException e) {
            result = -100;
        }


        // Runs on success and on IOException alike: flowState becomes flowSeed + 1, and pathSeed
        // changes only when that sum is even.
        int step = flowSeed + 2 - 1;
        flowState = step % 128;
        if (step % 2 == 0) {
            int pathStep = pathState + 77;
            pathSeed = pathStep % 128;
            int pathParity = pathStep % 2;
        }
        return result;
    }

    // 以非受检方式重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the generic cast is not checked
        // at run time, so the original throwable, checked or not, propagates unwrapped.
        throw (T) thrown;
    }
}
