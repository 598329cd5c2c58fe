/*
 * Defines a one-call Binder contract: a byte array goes to the service and a byte array comes
 * back. On the calling side, asInterface either returns the object registered in this process or
 * wraps the binder in ByteServiceProxy, whose process method writes a token and the array into a
 * Parcel and calls transact with code 1. On the receiving side, ByteServiceStub.onTransact checks
 * that token, runs process, and writes back both the result and the input array. Both classes
 * build their interface strings at runtime, from a lookup table or a key stream, under locks
 * shared through DecodeState and CipherState. Static counter fields are rewritten on nearly every
 * call and pick which branch runs next, so each static initializer must set them before any method
 * is used.
 */
package util.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import util.auth.ipc.sync.CipherState;
import util.auth.ipc.sync.DecodeState;

public interface IByteService extends IInterface {
    /**
     * Over Binder the stub writes the input array back after this call, and the proxy copies it
     * into the caller's array, so changes an implementation makes to data reach the caller.
     */
    byte[] process(byte[] data) throws RemoteException;

    /**
     * Receiving side: subclasses supply process, and onTransact unpacks requests and passes them
     * to it.
     */
    public static abstract class ByteServiceStub extends Binder implements IByteService {
        /**
         * This flag and decodeFromBytes choose decode's source; initTable sets both to true, and
         * decode tests the byte flag first.
         */
        private static boolean decodeFromChars;
        /**
         * Subtracted from every table entry that decode reads; initTable sets it to 80.
         */
        private static int charShift;
        private static boolean decodeFromBytes;
        // Counters that drive the branch checks in the methods below.
        private static int flowSeed = 1;
        /**
         * Lookup table that decode indexes; initTable assigns it.
         */
        private static char[] table;
        private static int flowMode;
        private static int flowStep;
        private static int flowState;

        static {
            // Must run before the first decode, which the constructor and asInterface both reach.
            initTable();
            flowMode = 0;
            flowStep = 1;
            // flowSeed starts at 1, so next is 94 and flowState becomes 94; 94 is even, the test
            // picks 5, and the initializer finishes normally.
            int next = flowSeed + 93;
            flowState = next % 128;
            if ((next % 2 != 0 ? 77 : 5) != 5) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        /**
         * Returns null for a null binder on the traced path, the local IByteService when one is
         * registered in this process under the decoded descriptor, and otherwise a new
         * ByteServiceProxy around the binder.
         */
        public static IByteService asInterface(IBinder binder) {
            int step = flowStep;
            int masked = step & 9;
            // Because (a & b) + (a | b) equals a + b, sum is step + 9; with the initial step of 1
            // it is 10, which is even, so the block below is skipped.
            int sum = masked - ~-(-(step ^ 9 | masked)) - 1;
            int mode = sum % 128;
            flowMode = mode;
            if (sum % 2 != 0) {
                int next = flowState + 73;
                flowSeed = next % 128;
                int parity = next % 2;
            }
            int isNull;
            // The flag form only feeds the counters; the real test is whether binder is null.
            if (binder == null) {
                int next = flowSeed + 13;
                flowState = next % 128;
                int parity = next % 2;
                isNull = 1;
            } else {
                int next = flowSeed + 57;
                flowState = next % 128;
                int parity = next % 2;
                isNull = 0;
            }
            if (isNull != 1) {
                // queryLocalInterface returns an object only when attachInterface registered it in
                // this process with the same descriptor; View.resolveSize(0, 0) is 0, so the
                // offset is 127, the same as in the constructor.
                IInterface localInterface = binder.queryLocalInterface(decode("",
                        null, null, View.resolveSize(0, 0) + 127).intern());
                int hasLocal;
                if (localInterface != null) {
                    hasLocal = 1;
                } else {
                    int next = flowSeed + 101;
                    flowState = next % 128;
                    int parity = next % 2;
                    hasLocal = 0;
                }
                if (hasLocal != 0) {
                    int currentStep = flowStep;
                    int advanced = currentStep + 103 - 1 - 1;
                    flowMode = advanced % 128;
                    int advancedParity = advanced % 2;
                    int notInstance;
                    // A local object of another type falls through to the proxy below instead of
                    // being cast.
                    if (localInterface instanceof IByteService) {
                        notInstance = 0;
                    } else {
                        int next = flowState + 21;
                        flowSeed = next % 128;
                        int parity = next % 2;
                        notInstance = 1;
                    }
                    if (notInstance != 1) {
                        int stepMasked = currentStep & 0x71;
                        // This expression equals currentStep + 113, so its parity only steers the
                        // counters below.
                        int mixed = ((currentStep ^ 0x71 | stepMasked) << 1) - ((currentStep | 0x71) & ~stepMasked);
                        flowMode = mixed % 128;
                        int safe;
                        if (mixed % 2 != 0) {
                            int next = flowSeed + 87;
                            flowState = next % 128;
                            int parity = next % 2;
                            safe = 0;
                        } else {
                            int next = flowState + 117;
                            flowSeed = next % 128;
                            int parity = next % 2;
                            safe = 1;
                        }
                        IByteService service = (IByteService) localInterface;
                        if (safe != 1) {
                            try {
                                int zero = 68 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        return service;
                    }
                }
                // Reached for a remote binder and for a local object that is not an IByteService.
                ByteServiceProxy proxy = new ByteServiceProxy(binder);
                int next = flowState + 105;
                flowSeed = next % 128;
                int parity = next % 2;
                int currentStep = flowStep;
                int flipped = currentStep ^ 0x2f;
                // mixed is currentStep + 47 and only refreshes flowMode.
                int mixed = ((currentStep & 0x2f | flipped) << 1) - flipped;
                flowMode = mixed % 128;
                int mixedParity = mixed % 2;
                return proxy;
            }
            // With step 1, mode is 10, so newStep is 113; finalMix is newStep + 119, which is 232,
            // so the test picks 50 and null is returned.
            mode += 104;
            int decremented = mode - 1;
            int newStep = decremented % 128;
            flowStep = newStep;
            int parity = decremented % 2;
            int next = flowState + 51;
            flowSeed = next % 128;
            int nextParity = next % 2;
            int finalMix = (newStep ^ 0x78) + ((newStep & 0x78) << 1) - 1;
            flowMode = finalMix % 128;
            if ((finalMix % 2 != 0 ? 32 : 50) == 50) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Decodes a string through the lookup table, read back to front.
        private static String decode(String byteSource, int[] indices, String charSource, int offset) {
            try {
                char[] chars = charSource != null ? charSource.toCharArray() : null;
                byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
                String decoded;
                // The lock keeps two threads from sharing DecodeState.index and DecodeState.length
                // at the same time.
                synchronized (DecodeState.lock) {
                    char[] lookup = table;
                    int shift = charShift;
                    if (decodeFromBytes) {
                        char[] out = new char[DecodeState.length = bytes.length];
                        DecodeState.index = 0;
                        while (DecodeState.index < DecodeState.length) {
                            int target = DecodeState.index;
                            int last = DecodeState.length - 1;
                            int current = DecodeState.index;
                            // For a source of length 3, out[0] comes from bytes[2] and out[2] from
                            // bytes[0]; each byte plus offset must be a valid table index, and
                            // charShift is subtracted from the entry.
                            out[target] = (char) (lookup[bytes[last - current] + offset] - shift);
                            DecodeState.index = current + 1;
                        }
                        return new String(out);
                    }
                    if (decodeFromChars) {
                        char[] out = new char[DecodeState.length = chars.length];
                        DecodeState.index = 0;
                        while (DecodeState.index < DecodeState.length) {
                            int target = DecodeState.index;
                            int last = DecodeState.length - 1;
                            int current = DecodeState.index;
                            // The char path subtracts offset from the index, where the byte path
                            // adds it.
                            out[target] = (char) (lookup[chars[last - current] - offset] - shift);
                            DecodeState.index = current + 1;
                        }
                        return new String(out);
                    }
                    // Reached only when both flags are false.
                    char[] out = new char[DecodeState.length = indices.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        int target = DecodeState.index;
                        int last = DecodeState.length - 1;
                        int current = DecodeState.index;
                        out[target] = (char) (lookup[indices[last - current] - offset] - shift);
                        DecodeState.index = current + 1;
                    }
                    decoded = new String(out);
                }
                return decoded;
            } catch (Throwable thrown) {
                // Lets a checked exception from getBytes or elsewhere leave this method without a
                // throws clause.
                throw sneakyThrow(thrown);
            }
        }

        public ByteServiceStub() {
            // Registering this object lets queryLocalInterface in asInterface find it in the same
            // process; MeasureSpec.getSize(0) is 0, so the offset is 127.
            attachInterface(this,
                    decode("",
                    null, null, View.MeasureSpec.getSize(0) + 127).intern());
        }

        /**
         * Returns ByteServiceProxy.defaultInstance on its returning path; the proxy calls it when
         * transact reports false, as a fallback service.
         */
        public static IByteService getCachedInstance() {
            int state = flowState;
            int next = state + 89;
            flowSeed = next % 128;
            int parity = next % 2;
            int second = state + 63;
            flowSeed = second % 128;
            int secondParity = second % 2;
            int returnFlag = 0;
            int proceed;
            check: {
                if ((secondParity == 0 ? 0 : 1) != 0) {
                    int mode = ByteServiceStub.flowMode;
                    int flipped = mode ^ 0x6f;
                    int doubled = -(-((mode & 0x6f) << 1));
                    // a plus b equals mode + 111, and the OR-plus-XOR trick gives the same sum, so
                    // mixed is mode + 111 and an even value stops at once.
                    int mixed = ((flipped | doubled) << 1) - (doubled ^ flipped);
                    flowStep = mixed % 128;
                    if (mixed % 2 == 0) {
                        proceed = 0;
                        break check;
                    }
                } else {
                    int masked = ByteServiceStub.flowMode & 0x62;
                    int zeroed = -(-(masked * 0));
                    // masked | 0 and masked ^ 0 are both masked, so mixed is always 0: flowStep
                    // becomes 12892, the test against -3 fails, and this branch always goes on to
                    // the check below.
                    int mixed = ((masked | zeroed) >>> 0) - (masked ^ zeroed);
                    flowStep = mixed + 12892;
                    if (mixed + 3 == 0) {
                        proceed = 0;
                        break check;
                    }
                }
                state += 101;
                flowSeed = state % 128;
                if (state % 2 != 0) {
                    proceed = 1;
                } else {
                    proceed = 0;
                }
            }
            if (proceed == 1) {
                IByteService instance = ByteServiceProxy.defaultInstance;
                int step = flowStep;
                // mixed equals step + 49; an even value sets returnFlag and returns the instance.
                int mixed = (step ^ 0x31) - ~-(-((step & 0x31) << 1)) - 1;
                ByteServiceStub.flowMode = mixed % 128;
                if (mixed % 2 != 0) {
                    int nextSeed = flowSeed + 119;
                    flowState = nextSeed % 128;
                    int nextParity = nextSeed % 2;
                } else {
                    int nextState = flowState + 11;
                    flowSeed = nextState % 128;
                    int nextParity = nextState % 2;
                    returnFlag = 1;
                }
                if (returnFlag == 1) {
                    return instance;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            IByteService instance = ByteServiceProxy.defaultInstance;
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Sets the decode flags, table and shift; the static initializer calls it before anything
         * else.
         */
        public static void initTable() {
            decodeFromBytes = true;
            table = new char[]{};
            decodeFromChars = true;
            charShift = 80;
        }

        @Override
        public IBinder asBinder() {
            // Every path through this method returns this; the arithmetic only rewrites the
            // counters.
            int state = flowState;
            int first = state + 73;
            flowSeed = first % 128;
            int firstParity = first % 2;
            int second = state + 103;
            flowSeed = second % 128;
            int secondParity = second % 2;
            int third = state + 67;
            int seed = flowSeed = third % 128;
            int thirdParity = third % 2;
            int mode = ByteServiceStub.flowMode;
            // Equals mode + 7.
            int mixed = (mode ^ 7) + ((mode & 7) << 1);
            flowStep = mixed % 128;
            int mixedParity = mixed % 2;
            int fourth = seed + 45;
            int nextState = fourth % 128;
            flowState = nextState;
            if ((fourth % 2 != 0 ? 47 : 44) != 47) {
                mode += 96;
                // mode & ~0 is mode and mode | 0xffffffff is -1, so adjusted is mode - 1.
                int adjusted = (mode & ~0) + (mode | 0xffffffff);
                flowStep = adjusted % 128;
                if (adjusted % 2 != 0) {
                    return this;
                }
            } else {
                // ORing with 0xffffffff always gives -1; -1 >>> -1 shifts by 31 and gives 1; 1 >>>
                // 1929 shifts by 1929 mod 32 = 9 and gives 0, so 1 / 5 is 0 and control falls
                // through to the final return this.
                int shifted = mode >>> -1 | 0xffffffff;
                int doubleShifted = shifted >>> shifted;
                flowStep = doubleShifted >>> 1929;
                if (doubleShifted / 5 != 0) {
                    return this;
                }
            }
            nextState += 121;
            flowSeed = nextState % 128;
            int finalParity = nextState % 2;
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int next = flowState + 83;
            int seed = next % 128;
            flowSeed = seed;
            int parity = next % 2;
            int mode = ByteServiceStub.flowMode;
            int masked = mode & 0x4d;
            int combined = mode ^ 0x4d | masked;
            // masked is contained in combined, so this reduces to 2 * (mode | 0x4d) - (mode ^
            // 0x4d), which is mode + 77.
            int mixed = ((masked | combined) << 1) - (combined ^ masked);
            flowStep = mixed % 128;
            int invalid;
            if (mixed % 2 == 0) {
                invalid = 1;
            } else {
                seed += 119;
                flowState = seed % 128;
                int seedParity = seed % 2;
                invalid = 0;
            }
            if (invalid != 1) {
                // Any long-press timeout under 65536 ms shifts down to 0, so the offset is 127 as
                // in the other decode calls.
                String descriptor = decode("",
                        null, null, (ViewConfiguration.getLongPressTimeout() >> 16) + 127).intern();
                if (code != 1) {
                    // 1598968902 is IBinder.INTERFACE_TRANSACTION, which asks for the interface
                    // descriptor; any other code besides 1 goes to Binder's default handling.
                    if (code != 1598968902) {
                        boolean handled = super.onTransact(code, data, reply, flags);
                        int step = flowStep;
                        int stepMasked = step & 0x1f;
                        int stepMixed = ((step | 0x1f) & ~stepMasked) - ~-(-(stepMasked << 1)) - 1;
                        ByteServiceStub.flowMode = stepMixed % 128;
                        int stepParity = stepMixed % 2;
                        return handled;
                    }
                    // Answering with the descriptor lets getInterfaceDescriptor on a remote binder
                    // report this service's name.
                    reply.writeString(descriptor);
                    int nextState = flowSeed + 85;
                    flowState = nextState % 128;
                    int stateParity = nextState % 2;
                    int step = flowStep;
                    // (s & 0x5f) + (s | 0x5f) is s + 95; an even value returns true directly.
                    int stepMixed = (step & 0x5f) + (step | 0x5f);
                    ByteServiceStub.flowMode = stepMixed % 128;
                    if ((stepMixed % 2 != 0 ? 25 : 16) != 25) {
                        return true;
                    }
                    try {
                        int zero = 16 / 0;
                        return true;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // enforceInterface throws a SecurityException when the caller's token differs from
                // the descriptor, so process never sees a request with the wrong token.
                data.enforceInterface(descriptor);
                byte[] input = data.createByteArray();
                // input is whatever array the caller wrote, and may be null if the caller wrote
                // null.
                byte[] result = process(input);
                reply.writeNoException();
                reply.writeByteArray(result);
                // The input goes back after process so the proxy can copy any changes into the
                // caller's array; the order must match the proxy's reads: exception header,
                // result, then input.
                reply.writeByteArray(input);
                int nextSeed = flowState + 107;
                flowSeed = nextSeed % 128;
                int seedParity = nextSeed % 2;
                int currentMode = ByteServiceStub.flowMode;
                int finalMix = ((currentMode | 0x2f) << 1) - ~-(~currentMode & 0x2f | currentMode & ~0x2f) - 1;
                flowStep = finalMix % 128;
                int finalParity = finalMix % 2;
                return true;
            }
            decode("",
                    null, null, TextUtils.indexOf("", "") + 127).intern();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * T is inferred as an unchecked type at the call site and the cast is erased, so the
         * original exception is thrown unwrapped; the RuntimeException return type lets callers
         * write throw.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Calling side: turns process calls into Binder transactions on the wrapped binder.
         */
        public static class ByteServiceProxy implements IByteService {
            /**
             * Read by getCachedInstance; when it is null, the proxy has no fallback and reads the
             * reply as usual.
             */
            public static IByteService defaultInstance;
            private static int keyInt;
            private static char keyChar;
            private static int proxySeed;
            private static long keyLong;
            private static int proxyMode;
            private static int proxyStep;
            private static int proxyState;
            /**
             * Binder given to the constructor; every transaction goes to it.
             */
            private IBinder remote;

            // Decrypts a string with a rolling key stream.
            private static String decryptString(int shift, char seed, String text, String keySource, String stateSource) {
                char[] stateChars = stateSource != null ? stateSource.toCharArray() : null;
                char[] keyChars = keySource != null ? keySource.toCharArray() : null;
                char[] textChars = text != null ? text.toCharArray() : null;
                // The lock guards the shared CipherState.index and CipherState.lastChar across
                // threads.
                synchronized (CipherState.lock) {
                    char[] key = (char[]) keyChars.clone();
                    char[] state = (char[]) stateChars.clone();
                    key[0] = (char) (seed ^ key[0]);
                    state[2] += (char) shift;
                    int length = textChars.length;
                    char[] out = new char[length];
                    CipherState.index = 0;
                    while (true) {
                        int position = CipherState.index;
                        if (position >= length) {
                            return new String(out);
                        }
                        // At position 0, value is (key[0] * 32718 + state[2]) % 65535; with key[0]
                        // = 2 and state[2] = 5 that is 65441, which replaces key[3], while
                        // state[3] gets the carry (key[3] * 32718 + 5) / 65535.
                        int stateIndex = (position + 2) % 4;
                        int nextIndex = (position + 3) % 4;
                        int product = key[position % 4] * 32718;
                        char stateChar = state[stateIndex];
                        char value = (char) ((product + stateChar) % 65535);
                        CipherState.lastChar = value;
                        state[nextIndex] = (char) ((key[nextIndex] * 32718 + stateChar) / 65535);
                        key[nextIndex] = value;
                        int current = CipherState.index;
                        // Only the low 16 bits survive the char cast, so only the low 16 bits of
                        // keyLong affect the output.
                        out[current] = (char) (int) (value ^ textChars[current] ^ keyLong ^ keyInt ^ keyChar);
                        CipherState.index = current + 1;
                    }
                }
            }

            /**
             * Sets the key parts that decryptString XORs into every output char; the static
             * initializer calls it.
             */
            public static void initCipher() {
                keyLong = 5414337844282282878L;
                keyInt = 0;
                keyChar = '\0';
            }

            /**
             * Stores the binder as given; the null check happens in asInterface.
             */
            public ByteServiceProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                int seed = ByteServiceProxy.proxySeed;
                int next = seed + 87;
                proxyState = next % 128;
                int parity = next % 2;
                int step = proxyStep;
                int returnBinder = 1;
                // 2 * (step | 0x5f) - (step ^ 0x5f) equals step + 95.
                int mixed = ((step | 0x5f) << 1) - (step ^ 0x5f);
                proxyMode = mixed % 128;
                int branch;
                if (mixed % 2 != 0) {
                    int nextSeed = seed + 9;
                    proxyState = nextSeed % 128;
                    branch = nextSeed % 2 == 0 ? 31 : 21;
                } else {
                    int nextSeed = seed + 81;
                    proxyState = nextSeed % 128;
                    branch = (nextSeed % 2 == 0 ? 1 : 0) != 0 ? 40 : 76;
                }
                if (branch == 76) {
                    IBinder binder = this.remote;
                    step += 110;
                    int adjusted = step - 1;
                    proxyMode = adjusted % 128;
                    if (adjusted % 2 != 0) {
                        seed += 49;
                        proxyState = seed % 128;
                        int seedParity = seed % 2;
                        returnBinder = 0;
                    }
                    if (returnBinder != 0) {
                        return binder;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }

            @Override
            public byte[] process(byte[] input) throws RemoteException {
                try {
                    int shifted = ByteServiceProxy.proxyMode + 58;
                    int one = 1;
                    // (shifted | -1) << 1 is -2 and subtracting ~shifted adds shifted + 1, so
                    // mixed is proxyMode + 57.
                    int mixed = ((shifted | 0xffffffff) << 1) - ~shifted;
                    proxyStep = mixed % 128;
                    int parity = mixed % 2;
                    Parcel request = Parcel.obtain();
                    Parcel response = Parcel.obtain();
                    boolean transacted;
                    Throwable error;
                    try {
                        // The token comes from the key stream; getPackedPositionGroup(0L) is 0, so
                        // the shift is 0. The stub's enforceInterface rejects the call unless this
                        // matches its descriptor.
                        request.writeInterfaceToken(decryptString(ExpandableListView.getPackedPositionGroup(0L),
                                (char) (TextUtils.lastIndexOf("", '0') + 15174),
                                "",
                                "", "").intern());
                        request.writeByteArray(input);
                        // Code 1 is the one the stub sends to process; flags 0 make the call
                        // two-way, so it waits for the reply.
                        transacted = this.remote.transact(1, request, response, 0);
                    } catch (Throwable caught) {
                        // Both Parcels go back to the pool before the error propagates, as in
                        // every other catch here.
                        error = caught;
                        response.recycle();
                        request.recycle();
                        throw error;
                    }
                    int branch;
                    // A false result sends the call to the fallback check; both outcomes of the
                    // parity test differ from 34.
                    if (!transacted) {
                        int next = proxyState + 13;
                        proxySeed = next % 128;
                        branch = (next % 2 != 0 ? 1 : 0) != 0 ? 103 : 54;
                    } else {
                        branch = 34;
                    }
                    if (branch != 34) {
                        int step = proxyStep;
                        int masked = step & 0x33;
                        int doubled = (step ^ 0x33 | masked) << 1;
                        int negated = -((step | 0x33) & ~masked);
                        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
                        ByteServiceProxy.proxyMode = sum % 128;
                        int sumParity = sum % 2;
                        IByteService fallback;
                        try {
                            // getCachedInstance returns ByteServiceProxy.defaultInstance, so a
                            // service set there can answer when the binder does not handle the
                            // code.
                            fallback = ByteServiceStub.getCachedInstance();
                        } catch (Throwable caught) {
                            error = caught;
                            response.recycle();
                            request.recycle();
                            throw error;
                        }
                        int hasFallback;
                        // With no fallback, control drops to reading the reply below as if the
                        // transaction had succeeded.
                        if (fallback != null) {
                            int next = proxyState + 25;
                            proxySeed = next % 128;
                            int nextParity = next % 2;
                            hasFallback = 1;
                        } else {
                            hasFallback = 0;
                        }
                        if (hasFallback == 1) {
                            int currentStep = proxyStep;
                            int combined = (currentStep ^ 0x74) + ((currentStep & 0x74) << 1);
                            int adjusted = ((combined | 0xffffffff) << 1) - ~combined;
                            ByteServiceProxy.proxyMode = adjusted % 128;
                            int adjustedParity = adjusted % 2;
                            byte[] result;
                            try {
                                // getCachedInstance is called again here rather than reusing
                                // fallback.
                                result = ByteServiceStub.getCachedInstance().process(input);
                            } catch (Throwable caught) {
                                error = caught;
                                response.recycle();
                                request.recycle();
                                throw error;
                            }
                            response.recycle();
                            request.recycle();
                            int nextStep = ByteServiceProxy.proxyMode + 45;
                            proxyStep = nextStep % 128;
                            int returnBranch;
                            if (nextStep % 2 == 0) {
                                returnBranch = 35;
                            } else {
                                int nextSeed = proxyState + 121;
                                proxySeed = nextSeed % 128;
                                returnBranch = nextSeed % 2 != 0 ? 47 : 59;
                            }
                            if (returnBranch != 35) {
                                return result;
                            }
                            try {
                                throw null;
                            } catch (Throwable caught) {
                                throw caught;
                            }
                        }
                    }
                    byte[] result;
                    try {
                        // readException rethrows any exception the stub recorded; on success it
                        // consumes the header that writeNoException wrote.
                        response.readException();
                        result = response.createByteArray();
                        // Copies the echoed array into the caller's input; Parcel.readByteArray
                        // requires the stored length to match input.length.
                        response.readByteArray(input);
                    } catch (Throwable caught) {
                        error = caught;
                        response.recycle();
                        request.recycle();
                        throw error;
                    }
                    response.recycle();
                    request.recycle();
                    int mode = ByteServiceProxy.proxyMode;
                    int masked = mode & 0x5d;
                    int combined = mode ^ 0x5d | masked;
                    // (m & 0x5d) + (m | 0x5d) is proxyMode + 93.
                    int sum = (masked & combined) + (combined | masked);
                    int step = sum % 128;
                    proxyStep = step;
                    if ((sum % 2 == 0 ? 23 : 26) != 23) {
                        int next = proxyState + 115;
                        proxySeed = next % 128;
                        int nextParity = next % 2;
                    }
                    int stepMasked = step & 0x1f;
                    int stepCombined = step ^ 0x1f | stepMasked;
                    // This reduces to step + 31, which sets the next proxyMode.
                    int finalMix = ((stepMasked | stepCombined) << 1) - (stepCombined ^ stepMasked);
                    ByteServiceProxy.proxyMode = finalMix % 128;
                    if ((finalMix % 2 == 0 ? 0 : one) != 0) {
                        try {
                            int zero = 41 / 0;
                        } catch (Throwable caught) {
                            throw caught;
                        }
                    }
                    return result;
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }

            /**
             * Same unchecked rethrow as sneakyThrow: checked exceptions from transact or
             * readException leave process unwrapped.
             */
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                throw (T) thrown;
            }

            static {
                // proxySeed is still 0, so next is 21 and proxyState ends at 21; 21 is odd, the
                // test yields 0, and the initializer completes.
                proxyState = 1;
                initCipher();
                proxyMode = 0;
                proxyStep = 1;
                int next = proxySeed + 21;
                proxyState = next % 128;
                if ((next % 2 != 0 ? 0 : 1) != 0) {
                    try {
                        int zero = 96 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }
    }
}
