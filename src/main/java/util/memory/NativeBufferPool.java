package util.memory;

import com.sun.jna.Memory;
import com.sun.jna.Native;

import java.io.IOException;

import util.auth.runtime.sync.DecodeState;

// The static counters drive the control flow: the parity of each update picks the
// branch taken, and the unexpected parities end in an exception.
public class NativeBufferPool {
    private static char[] sCharTable;
    private NativeBuffer keyBuffer = null;
    private NativeBuffer tempBuffer = null;
    private NativeBuffer sizeBuffer = null;
    private NativeBuffer inputBuffer = null;
    private NativeBuffer configBuffer = null;
    private NativeBuffer supportBuffer = null;
    private static int flowCounter = 1;
    private int size = 0;
    private static int branchCounter;
    private static int branchIndex;
    private static int flowIndex;

    static {
        initTable();
        branchCounter = 0;
        branchIndex = 1;
        int next = flowCounter + 111;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public static class NativeBuffer extends Memory {
        private static int state;
        private static int counter = 1;

        public NativeBuffer(long byteCount) {
            super(byteCount);
        }

        @Override
        public void dispose() {
            int next = state + 9;
            counter = next % 128;
            boolean evenStep = next % 2 == 0;
            super.dispose();
            if (!evenStep) {
                return;
            }

            throw null;
        }
    }

    private NativeBuffer allocateLong(long value) {
        try {
            int counter = flowCounter;
            int next = counter + 31;
            flowIndex = next % 128;
            next = counter + 39;
            flowIndex = next % 128;
            boolean valid = true;
            NativeBuffer buffer = new NativeBuffer(1L * Native.getNativeSize(Long.TYPE));
            long masked = value ^ 0x5e7d409cL;

            try {
                Object[] args = new Object[]{0L, masked};
                Class[] types = new Class[]{Long.TYPE, Long.TYPE};
                String name = decode(true, new int[0], "");
                NativeBuffer.class.getMethod(name.intern(), types).invoke(buffer, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw e;
            }

            counter = flowCounter;
            next = counter + 125;
            flowIndex = next % 128;
            next = counter + 41;
            flowIndex = next % 128;
            if (next % 2 == 0) {
                int step = branchIndex + 93;
                branchCounter = step % 128;
                if (step % 2 == 0) {
                    counter += 93;
                    flowIndex = counter % 128;
                } else {
                    valid = false;
                }
            } else {
                branchCounter = 0;
                valid = false;
            }

            if (valid) {
                return buffer;
            }

            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private NativeBuffer allocate(long value) {
        try {
            NativeBuffer buffer = new NativeBuffer(1L * Native.getNativeSize(Long.TYPE));
            long masked = value ^ 0xbdc00d2L;

            try {
                Object[] args = new Object[]{0L, masked};
                Class[] types = new Class[]{Long.TYPE, Long.TYPE};
                String name = decode(true, new int[0], "");
                NativeBuffer.class.getMethod(name.intern(), types).invoke(buffer, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw e;
            }

            int counter = flowCounter;
            flowIndex = (counter + 27) % 128;
            branchCounter = (branchIndex + 0x27) % 128;
            int next = counter + 5;
            flowIndex = next % 128;
            if (next % 2 == 0) {
                return buffer;
            }

            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void releaseFirst() {
        int counter = flowCounter;
        flowIndex = (counter + 81) % 128;
        int step = branchCounter + 32 - 1;
        int index = step % 128;
        branchIndex = index;
        if (step % 2 == 0) {
            throw null;
        }

        NativeBuffer key = keyBuffer;
        if (key != null) {
            counter += 65;
            flowIndex = counter % 128;
            int next = index + 0x67;
            branchCounter = next % 128;
            try {
                key.dispose();
            } finally {
                keyBuffer = null;
            }

            if (next % 2 != 0) {
                throw null;
            }
        }

        NativeBuffer temp = tempBuffer;
        if (temp != null) {
            branchIndex = (branchCounter + 9) % 128;
            try {
                temp.dispose();
            } finally {
                tempBuffer = null;
            }

            int next = branchIndex + 0x53;
            branchCounter = next % 128;
            if (next % 2 == 0) {
                flowIndex = (flowCounter + 17) % 128;
            }
        }

        NativeBuffer sized = sizeBuffer;
        if (sized != null) {
            int next = branchCounter + 0x45;
            branchIndex = next % 128;
            int current = flowIndex;
            boolean valid;
            if (next % 2 == 0) {
                current += 37;
                flowCounter = current % 128;
                valid = current % 2 == 0;
            } else {
                current += 95;
                flowCounter = current % 128;
                valid = true;
            }

            try {
                sized.dispose();
            } finally {
                sizeBuffer = null;
            }

            if (!valid) {
                throw null;
            }

            branchCounter = (branchIndex + 0x72 - 1) % 128;
        }

        int current = flowIndex;
        flowCounter = (current + 83) % 128;
        int last = branchIndex + 0x4d;
        branchCounter = last % 128;
        if (last % 2 != 0) {
            current += 37;
            flowCounter = current % 128;
            throw null;
        }
    }

    public void setSize(int size) {
        try {
            boolean failed = false;
            String pointerClass = decode(false, new int[0], "").intern();
            int step = branchCounter + 0x2c - 1;
            int index = step % 128;
            branchIndex = index;
            this.size = size;
            NativeBuffer key = keyBuffer;
            if (key != null) {
                flowCounter = (flowIndex + 77) % 128;
                int next = index + 0x6a - 1;
                branchCounter = next % 128;
                try {
                    key.dispose();
                } finally {
                    keyBuffer = null;
                }

                if (next % 2 != 0) {
                    int failure = 14 / 0;
                }
            }

            keyBuffer = new NativeBuffer(1 * Native.getNativeSize(Integer.TYPE) * size + 1 * keyPadding());
            NativeBuffer temp = tempBuffer;
            if (temp != null) {
                branchIndex = (branchCounter + 0x75) % 128;
                try {
                    temp.dispose();
                } finally {
                    tempBuffer = null;
                }

                int next = branchCounter + 47;
                branchIndex = next % 128;
                if (next % 2 == 0) {
                    flowCounter = (flowIndex + 1) % 128;
                } else {
                    flowIndex = (flowCounter + 9) % 128;
                }
            } else {
                flowCounter = (flowIndex + 37) % 128;
            }

            NativeBuffer newTemp = tempBuffer = new NativeBuffer(1 * Native.getNativeSize(Long.TYPE));
            NativeBuffer newKey = keyBuffer;
            long keyPeer;
            try {
                Object[] args = new Object[]{newKey};
                keyPeer = (Long) Class.forName(pointerClass).getMethod(decode(true, new int[0], "").intern(), Class.forName(pointerClass)).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw e;
            }

            long peer = keyPeer + keyOffset();
            Object pointer;
            try {
                Object[] args = new Object[]{peer};
                pointer = Class.forName(pointerClass).getDeclaredConstructor(Long.TYPE).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw e;
            }

            try {
                Object[] args = new Object[]{0L, pointer};
                NativeBuffer.class.getMethod(decode(true, new int[0], "").intern(), Long.TYPE, Class.forName(pointerClass)).invoke(newTemp, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw e;
            }

            NativeBuffer sized = sizeBuffer;
            boolean release;
            if (sized == null) {
                int next = flowCounter + 15;
                flowIndex = next % 128;
                release = next % 2 != 0;
            } else {
                release = true;
            }

            if (release) {
                int next = branchIndex + 9;
                branchCounter = next % 128;
                boolean valid = next % 2 == 0;
                if (!valid) {
                    flowCounter = (flowIndex + 45) % 128;
                }

                try {
                    sized.dispose();
                } finally {
                    sizeBuffer = null;
                }

                if (!valid) {
                    throw null;
                }

                int after = branchCounter + 0x2d;
                branchIndex = after % 128;
                if (after % 2 == 0) {
                    flowIndex = (flowCounter + 9) % 128;
                }
            }

            NativeBuffer currentTemp = tempBuffer;
            flowCounter = (flowIndex + 17) % 128;
            long tempPeer;
            try {
                Object[] args = new Object[]{currentTemp};
                tempPeer = (Long) Class.forName(pointerClass).getMethod(decode(true, new int[0], "").intern(), Class.forName(pointerClass)).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw e;
            }

            sizeBuffer = allocateLong(tempPeer);
            int next = flowCounter + 97;
            flowIndex = next % 128;
            if (next % 2 == 0) {
                int check = branchIndex + 0x5f;
                branchCounter = check % 128;
                if (check % 2 != 0) {
                    failed = true;
                }
            } else {
                int current = branchIndex;
                int check = ((current | 0xffffff82) & (~current ^ 0x7d)) % ((current ^ 0x7d) % 0);
                branchCounter = check / 30950;
                if (check << 5 != 0) {
                    failed = true;
                }
            }

            if (!failed) {
                return;
            }

            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void releaseAll() {
        int next = flowIndex + 103;
        int counter = flowCounter = next % 128;
        flowIndex = (counter + 69) % 128;
        branchIndex = (branchCounter + 79) % 128;
        releaseFirst();
        releaseSecond();
        int last = branchCounter + 0x21;
        branchIndex = last % 128;
        if (last % 2 != 0) {
            flowCounter = (flowIndex + 19) % 128;
            return;
        }

        throw null;
    }

    public NativeBufferPool() {
    }

    // Builds a string from a slice of the char table: optional bit unpacking, rotation, reversal and shift.
    private static String decode(boolean reverse, int[] params, String str) {
        try {
            byte[] shifts = str != null ? str.getBytes("") : null;
            String result;
            synchronized (DecodeState.lock) {
                int offset = params[0];
                int len = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = sCharTable;
                char[] out = new char[len];
                System.arraycopy(table, offset, out, 0, len);
                if (shifts != null) {
                    char[] tmp = new char[len];
                    DecodeState.index = 0;
                    char prev = '\0';
                    while (true) {
                        int pos = DecodeState.index;
                        if (pos >= len) {
                            break;
                        }

                        if (shifts[pos] == 1) {
                            tmp[pos] = (char) ((out[pos] << 1) + 1 - prev);
                        } else {
                            tmp[pos] = (char) ((out[pos] << 1) - prev);
                        }

                        prev = tmp[pos];
                        pos++;
                        DecodeState.index = pos;
                    }

                    out = tmp;
                }

                if (rotation > 0) {
                    char[] tmp = new char[len];
                    System.arraycopy(out, 0, tmp, 0, len);
                    int split = len - rotation;
                    System.arraycopy(tmp, 0, out, split, rotation);
                    System.arraycopy(tmp, rotation, out, 0, split);
                }

                if (reverse) {
                    char[] rev = new char[len];
                    DecodeState.index = 0;
                    while (true) {
                        int pos = DecodeState.index;
                        if (pos >= len) {
                            break;
                        }

                        rev[pos] = out[len - pos - 1];
                        pos++;
                        DecodeState.index = pos;
                    }

                    out = rev;
                }

                if (shift > 0) {
                    DecodeState.index = 0;
                    while (true) {
                        int pos = DecodeState.index;
                        if (pos >= len) {
                            break;
                        }

                        out[pos] -= params[2];
                        pos++;
                        DecodeState.index = pos;
                    }
                }

                result = new String(out);
            }

            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void releaseSecond() {
        flowCounter = (flowIndex + 75) % 128;
        int counter = branchCounter;
        branchIndex = (counter + 0x53) % 128;
        NativeBuffer input = inputBuffer;
        if (input != null) {
            int next = counter + 0x31;
            branchIndex = next % 128;
            try {
                input.dispose();
            } finally {
                inputBuffer = null;
            }

            if (next % 2 == 0) {
                throw null;
            }
        }

        NativeBuffer config = configBuffer;
        if (config != null) {
            int flow = flowIndex = (flowCounter + 47) % 128;
            flowCounter = (flow + 107) % 128;
            int next = branchCounter + 64 - 1;
            branchIndex = next % 128;
            boolean valid = next % 2 != 0;
            if (!valid) {
                flowIndex = (flowCounter + 35) % 128;
            }

            try {
                config.dispose();
            } finally {
                configBuffer = null;
            }

            if (!valid) {
                throw null;
            }

            int after = branchCounter + 0x67;
            branchIndex = after % 128;
            if (after % 2 != 0) {
                flowCounter = (flowIndex + 125) % 128;
            }
        }

        NativeBuffer support = supportBuffer;
        if (support != null) {
            flowIndex = (flowCounter + 27) % 128;
            branchCounter = (branchIndex + 0x43) % 128;
            try {
                support.dispose();
            } finally {
                supportBuffer = null;
            }

            int flow = flowIndex;
            int next = flow + 103;
            int counterAfter = flowCounter = next % 128;
            if (next % 2 == 0) {
                int current = branchCounter;
                int low = current & 0x59;
                int zero = (low ^ low) >>> 0;
                int mixed = current ^ 0x59;
                int alsoZero = -(mixed & ~mixed);
                int quotient = (zero & alsoZero) / ((alsoZero ^ zero) << 1);
                branchIndex = quotient >> 13578;
                if (quotient << 3 != 0) {
                    flow += 31;
                    flowCounter = flow % 128;
                } else {
                    flowIndex = (counterAfter + 67) % 128;
                }
            } else {
                int after = branchCounter + 0x57;
                branchIndex = after % 128;
                if (after % 2 != 0) {
                    flow += 31;
                    flowCounter = flow % 128;
                } else {
                    flowIndex = (counterAfter + 67) % 128;
                }
            }
        }

        int last = branchCounter + 0x5b;
        branchIndex = last % 128;
        if (last % 2 != 0) {
            int next = flowIndex + 73;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                return;
            }
        }

        throw null;
    }

    public int getSize() throws IOException {
        try {
            flowCounter = (flowIndex + 101) % 128;
            String pointerClass = decode(false, new int[0], "").intern();
            int counter = branchCounter;
            branchIndex = (counter + 0x4d) % 128;
            if (sizeBuffer == null) {
                throw new IOException(decode(true, new int[0], "").intern());
            }

            int next = counter + 0x25;
            branchIndex = next % 128;
            if (next % 2 != 0) {
                flowCounter = (flowIndex + 101) % 128;
            }

            int step = counter + 1;
            int index = step % 128;
            branchIndex = index;
            if (step % 2 != 0) {
                NativeBuffer input = inputBuffer;
                if (input != null) {
                    branchCounter = (index + 0xf) % 128;
                    try {
                        input.dispose();
                    } finally {
                        inputBuffer = null;
                    }

                    branchIndex = (branchCounter + 0x25) % 128;
                    flowIndex = (flowCounter + 85) % 128;
                }

                inputBuffer = new NativeBuffer(1 * Native.getNativeSize(Integer.TYPE) + inputPadding());
                NativeBuffer config = configBuffer;
                if (config != null) {
                    int check = branchIndex + 37;
                    branchCounter = check % 128;
                    boolean valid;
                    if (check % 2 != 0) {
                        valid = false;
                    } else {
                        int flow = flowIndex + 95;
                        flowCounter = flow % 128;
                        valid = flow % 2 != 0;
                    }

                    try {
                        config.dispose();
                    } finally {
                        configBuffer = null;
                    }

                    if (!valid) {
                        throw null;
                    }
                }

                NativeBuffer newConfig = configBuffer = new NativeBuffer(1 * Native.getNativeSize(Long.TYPE));
                NativeBuffer newInput = inputBuffer;
                flowCounter = (flowIndex + 11) % 128;
                long inputPeer;
                try {
                    Object[] args = new Object[]{newInput};
                    inputPeer = (Long) Class.forName(pointerClass).getMethod(decode(true, new int[0], "").intern(), Class.forName(pointerClass)).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }

                long peer = inputPeer + inputOffset();
                flowIndex = (flowCounter + 101) % 128;
                Object pointer;
                try {
                    Object[] args = new Object[]{peer};
                    pointer = Class.forName(pointerClass).getDeclaredConstructor(Long.TYPE).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }

                flowIndex = (flowCounter + 49) % 128;
                try {
                    Object[] args = new Object[]{0L, pointer};
                    NativeBuffer.class.getMethod(decode(true, new int[0], "").intern(), Long.TYPE, Class.forName(pointerClass)).invoke(newConfig, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }

                NativeBuffer support = supportBuffer;
                if (support != null) {
                    int check = branchCounter + 0x13;
                    branchIndex = check % 128;
                    try {
                        support.dispose();
                    } finally {
                        supportBuffer = null;
                    }

                    if (check % 2 == 0) {
                        throw null;
                    }

                    int after = branchIndex + 0xb;
                    branchCounter = after % 128;
                    if (after % 2 != 0) {
                        flowIndex = (flowCounter + 97) % 128;
                    }
                }

                NativeBuffer currentConfig = configBuffer;
                flowCounter = (flowIndex + 95) % 128;
                long configPeer;
                try {
                    Object[] args = new Object[]{currentConfig};
                    configPeer = (Long) Class.forName(pointerClass).getMethod(decode(true, new int[0], "").intern(), Class.forName(pointerClass)).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }

                NativeBuffer newSupport = supportBuffer = allocate(configPeer);
                IdpSharedBindingMn.INSTANCE._DfQnnyFarJz1BQ972nMDVf(newSupport, sizeBuffer);
                int[] result = new int[1];
                NativeBuffer currentInput = inputBuffer;
                long offset = inputOffset();

                try {
                    Object[] args = new Object[]{offset, result, 0, 1};
                    Class[] types = new Class[]{Long.TYPE, int[].class, Integer.TYPE, Integer.TYPE};
                    String name = decode(false, new int[0], "");
                    NativeBuffer.class.getMethod(name.intern(), types).invoke(currentInput, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }

                int value = result[0];
                int last = branchIndex + 124 - 1;
                branchCounter = last % 128;
                if (last % 2 != 0) {
                    flowIndex = (flowCounter + 39) % 128;
                    int failure = 46 / 0;
                }

                return value;
            }

            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void write(int[] data) throws IOException {
        try {
            int step = branchCounter + 64 - 1;
            branchIndex = step % 128;
            setSize(data.length);
            NativeBuffer key = keyBuffer;
            long offset = keyOffset();
            int length = data.length;

            try {
                Object[] args = new Object[]{offset, data, 0, length};
                Class[] types = new Class[]{Long.TYPE, int[].class, Integer.TYPE, Integer.TYPE};
                String name = decode(false, new int[0], "");
                NativeBuffer.class.getMethod(name.intern(), types).invoke(key, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw e;
            }

            int next = branchCounter + 30 - 1;
            branchIndex = next % 128;
            if (next % 2 == 0) {
                flowCounter = (flowIndex + 53) % 128;
            }

            int last = flowCounter + 81;
            flowIndex = last % 128;
            if (last % 2 == 0) {
                return;
            }

            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void initTable() {
        sCharTable = new char[0];
    }

    private int inputPadding() {
        int next = branchIndex + 3;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            flowIndex = (flowCounter + 119) % 128;
            return 111;
        }

        flowCounter = (flowIndex + 49) % 128;
        return 115;
    }

    private int inputOffset() {
        int flow = flowIndex;
        flowCounter = (flow + 65) % 128;
        int next = branchIndex + 0x13;
        int counter = next % 128;
        branchCounter = counter;
        int result = next % 2 != 0 ? 38 : 74;
        int after = counter + 1;
        branchIndex = after % 128;
        if (after % 2 == 0) {
            flow += 81;
            flowCounter = flow % 128;
            throw null;
        }

        flowCounter = (flow + 125) % 128;
        flow += 73;
        flowCounter = flow % 128;
        return result;
    }

    private int keyOffset() {
        int next = flowIndex + 23;
        int counter = flowCounter = next % 128;
        int step = counter + 95;
        int flow = step % 128;
        flowIndex = flow;
        boolean shortPath;
        if (step % 2 != 0) {
            int current = branchIndex;
            int mixed = -(~current ^ 9 ^ current & ~0) ^ (current ^ 9 | current & 9) / 0;
            int shifted = mixed >> 1 << mixed;
            branchCounter = shifted >>> 13206;
            shortPath = shifted >> 4 == 0;
        } else {
            int check = branchIndex + 0x5d;
            branchCounter = check % 128;
            shortPath = check % 2 == 0;
        }

        if (!shortPath) {
            flow += 111;
            flowCounter = flow % 128;
        }

        int result = shortPath ? 98 : 116;
        flowIndex = (flowCounter + 41) % 128;
        return result;
    }

    private int keyPadding() {
        int flow = flowIndex;
        int next = flow + 93;
        int counter = next % 128;
        flowCounter = counter;
        int step = branchCounter + 0x21;
        branchIndex = step % 128;
        if (step % 2 == 0) {
            counter += 9;
            flowIndex = counter % 128;
            return 5625;
        }

        flow += 73;
        flowCounter = flow % 128;
        return 147;
    }

    public int readInt(int position) throws IOException {
        try {
            int counter = flowCounter;
            flowIndex = (counter + 59) % 128;
            int next = counter + 107;
            int flow = next % 128;
            flowIndex = flow;
            int step = branchIndex + 0x7d;
            branchCounter = step % 128;
            boolean proceed;
            if (step % 2 != 0) {
                flow += 19;
                flowCounter = flow % 128;
                proceed = false;
            } else {
                counter += 51;
                flowIndex = counter % 128;
                proceed = counter % 2 == 0;
            }

            if (proceed) {
                NativeBuffer key = keyBuffer;
                if (key == null) {
                    throw new IOException(decode(false, new int[0], "").intern());
                }

                long offset = position + keyOffset();
                int value;
                try {
                    Object[] args = new Object[]{offset};
                    value = (Integer) NativeBuffer.class.getMethod(decode(true, new int[0], (String) null).intern(), Long.TYPE).invoke(key, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }

                branchCounter = (branchIndex + 7) % 128;
                return value;
            }

            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void finalize() {
        int next = branchCounter + 0x79;
        branchIndex = next % 128;
        boolean odd = next % 2 != 0;
        if (!odd) {
            flowIndex = (flowCounter + 121) % 128;
        }

        this.releaseAll();
        if (odd) {
            int after = branchCounter + 17;
            branchIndex = after % 128;
            if (after % 2 != 0) {
                flowCounter = (flowIndex + 103) % 128;
                return;
            }

            throw null;
        }

        throw null;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
