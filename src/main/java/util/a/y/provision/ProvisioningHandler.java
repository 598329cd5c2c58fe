/*
 * Provisioner that turns a secret into an AuthPayload and turns an AuthPayload plus a
 * ProvisionRequest into a ProvisionOutcome, both through ProvisioningCodec. createPayload seeds a
 * key generator with an EntropySource that reflectively calls a decode-named method on the
 * SecureRandom from the caller's RandomProvider, then passes the secret bytes, data, extraData and
 * the generated key to ProvisioningCodec.encode under the handler's type. transact calls
 * buildOutcome, which decodes the request with the payload's first SecureBytes as key bytes. Byte
 * copies of secrets are wiped in finally blocks. The static counters seq and seqBase are shared by
 * all instances and advanced on each call.
 */
package util.a.y.provision;

import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;

import java.security.SecureRandom;

import util.auth4.AuthException;
import util.sdk.core.codec.ProvisioningCodec;
import util.auth.error.CipherException;
import util.sdk.core.entropy.EntropySource;
import util.sdk.core.generator.Generators;
import util.security.random.RandomProvider;
import util.auth.crypto.ArrayWiper;
import util.sdk.core.secure.GeneratedKey;
import util.auth.crypto.SecureBytes;
import util.io2.SecureString;

public class ProvisioningHandler extends Provisioner {
    /**
     * Passed as the first argument to ProvisioningCodec.encode in createPayload.
     */
    private int type;
    // Counters driving the control-flow checks in the methods below.
    private static int seq = 0;
    private static int seqBase = 1;

    public ProvisioningHandler(int pt) {
        type = pt;
    }

    public ProvisionOutcome buildOutcome(AuthPayload auth, ProvisionRequest req) throws CipherException {
        byte[] ks = auth.getFirst().toByteArray();
        // The request's identifier and data are decoded with ks; the returned tuple supplies the
        // value and secret for the outcome.
        ProvisioningCodec.Tuple3 split = ProvisioningCodec.decode(req.getIdentifier(), req.getData(), ks);
        ProvisionOutcome outcome;
        try {
            outcome = new ProvisionOutcome(req.getIdentifier(), split.getValue(), split.getSecret());
        } finally {
            ArrayWiper.wipe(split.getSecret());
            ArrayWiper.wipe(ks);
        }
        int current = seqBase;
        int both = current & 0x19;
        int either = -(-(current ^ 0x19 | both));
        // both plus either is seqBase + 25, which sets seq.
        int next = (both & either) + (either | both);
        seq = next % 128;
        int parity = next % 2;
        return outcome;
    }

    @Override
    public AuthPayload createPayload(SecureString secret, String alias, byte[] data, byte[] extraData, RandomProvider randomProvider) throws CipherException, AuthException {
        // The anonymous source captures randomProvider so that fill can reach the caller's
        // SecureRandom.
        EntropySource source = new EntropySource() {
            public static int marker = 0;
            public static byte[] table = null;
            // Counters driving the control-flow checks in fill().
            private static int state;
            private static int phase;

            static {
                init();
                state = 0;
                phase = 1;
            }

            public static void init() {
                table = new byte[]{};
                marker = 100;
            }

            // Rebuilds a string from the encoded table.
            private static String decode(short start, byte lengthSeed, short indexSeed) {
                // The output has 26 - 17 * lengthSeed bytes, the first byte comes from start * 4 +
                // 106, and reading of the table starts just after 11 - 8 * indexSeed.
                int length = 26 - lengthSeed * 17;
                int current = start * 4 + 106;
                int index = 11 - indexSeed * 8;
                byte[] source = table;
                byte[] out = new byte[length];
                int position;
                if (source == null) {
                    current = length + -index - 3;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    index++;
                    int nextPosition = position + 1;
                    // The byte is stored before the length check, so one call always writes at
                    // least one byte.
                    out[position] = (byte) current;
                    if (nextPosition == length) {
                        // String(byte[], int) with high byte 0 maps each byte to the char with its
                        // unsigned value.
                        return new String(out, 0);
                    }
                    // Each following byte is the running value minus the next table entry minus 3,
                    // so every byte depends on all entries read before it.
                    current = current + -source[index] - 3;
                    position = nextPosition;
                }
            }

            @Override
            public void fill(byte[] bytes) {
                try {
                    int current = state;
                    int left = (current ^ 0x5f | current & 0x5f) << 1;
                    int right = -(~current & 0x5f | current & ~0x5f);
                    // left plus right is state + 95, and state is only ever set to 0, so next is
                    // always 95 and odd, and the first branch runs.
                    int next = ((left | right) << 1) - (right ^ left);
                    phase = next % 128;
                    int even = next % 2 == 0 ? 1 : 0;
                    Class byteArrayType = byte[].class;
                    if (even != 1) {
                        SecureRandom random = randomProvider.getSecureRandom();
                        try {
                            Object[] args = {bytes};
                            byte[] lookup = table;
                            byte classSeed = lookup[20];
                            byte classSeedCopy = classSeed;
                            Class<?> target = Class.forName(decode(classSeed, classSeedCopy, classSeedCopy));
                            byte methodSeed = lookup[6];
                            byte methodSeedCopy = methodSeed;
                            // Looks up a class and a public method that takes one byte[], both by
                            // names from decode, and invokes that method on random with bytes as
                            // its only argument.
                            target.getMethod(decode(methodSeed, methodSeedCopy, methodSeedCopy), byteArrayType).invoke(random, args);
                            return;
                        } catch (Throwable invocationError) {
                            // Reflection wraps whatever the called method throws, so rethrowing
                            // the cause surfaces the original exception; errors without a cause
                            // are rethrown as they are.
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                    }
                    SecureRandom random = randomProvider.getSecureRandom();
                    try {
                        Object[] args = {bytes};
                        byte[] lookup = table;
                        byte classSeed = lookup[20];
                        byte classSeedCopy = classSeed;
                        Class<?> target = Class.forName(decode(classSeed, classSeedCopy, classSeedCopy));
                        byte methodSeed = lookup[6];
                        byte methodSeedCopy = methodSeed;
                        target.getMethod(decode(methodSeed, methodSeedCopy, methodSeedCopy), byteArrayType).invoke(random, args);
                    } catch (Throwable invocationError) {
                        Throwable cause = invocationError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invocationError;
                    }
                    try {
                        throw null;
                    } catch (Throwable t) {
                        throw t;
                    }
                } catch (Throwable thrown) {
                    // sneakyThrow rethrows any Throwable, checked ones included, without fill
                    // having to declare it; after generic erasure the cast does nothing at run
                    // time.
                    throw sneakyThrow(thrown);
                }
            }

            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
        GeneratedKey generated = new GeneratedKey(Generators.create(source), true);
        // The secret's bytes are wiped in the finally block whether encode succeeds or throws.
        byte[] key = secret.toByteArray();
        AuthPayload payload;
        try {
            payload = ProvisioningCodec.encode(type, key, data, extraData, randomProvider, new SecureBytes(generated.getKeyBytes(), true));
        } finally {
            ArrayWiper.wipe(key);
        }
        // next is seqBase + 1; with seqBase at its initial 1 it is 2 and even, so the payload is
        // returned.
        int next = seqBase + 2 + 0 - 1;
        seq = next % 128;
        if ((next % 2 != 0 ? 47 : 72) != 72) {
            try {
                int crash = 52 / 0;
                return payload;
            } catch (Throwable t) {
                throw t;
            }
        }
        return payload;
    }

    public static byte service() {
        int current = seqBase;
        int both = current & 0x3b;
        int either = -(-(current ^ 0x3b | both));
        // both plus either is seqBase + 59, which becomes seq; with seqBase 1, seq becomes 60 and
        // seqBase then becomes 65.
        int next = ((both | either) << 1) - (either ^ both);
        int reduced = seq = next % 128;
        int parity = next % 2;
        int step = reduced + 6 + 0 - 1;
        seqBase = step % 128;
        int stepParity = step % 2;
        // Always returns 8, whatever the counters hold.
        return 8;
    }

    @Override
    public AuthTransaction transact(AuthPayload auth, ProvisionRequest req) throws CipherException, IdpProvisioningException, AuthException {
        int current = seqBase;
        int xor = current ^ 0x6d;
        // Since (c & 109) | (c ^ 109) is c | 109 and ~-xor is xor - 1, next reduces to c + 109;
        // with seqBase 1 it is 110 and even, so the outcome is built and returned.
        int next = ((current & 0x6d | xor) << 1) - ~-xor - 1;
        seq = next % 128;
        if ((next % 2 != 0 ? 20 : 24) == 24) {
            ProvisionOutcome outcome = buildOutcome(auth, req);
            int base = seq;
            int both = base & 0x37;
            int either = -(-(base | 0x37));
            // both plus either is seq + 55, which sets seqBase.
            int step = ((both | either) << 1) - (either ^ both);
            seqBase = step % 128;
            int parity = step % 2;
            return outcome;
        }
        buildOutcome(auth, req);
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

}
