/*
 * Forwards authentication calls to message objects: each public method fills an AuthCommand,
 * AuthQuery, UuidRequest, AuthCall or AuthStatus from its arguments, calls execute, hands the
 * message's outputs back to the caller, and returns the status, with an IOException turned into
 * -100. One shared instance is built in the static block. Four static counters, kept in 0..127,
 * are stepped on every call, and their parity chooses between branches; all methods share them
 * without synchronization. decode builds strings from slices of the static chars table while
 * holding the StateHolder lock.
 */
package util.auth;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import util.auth.sync.state.StateHolder;
import util.idp.jna.AuthCall;
import util.idp.jna.AuthCommand;
import util.idp.jna.AuthQuery;
import util.idp.jna.AuthStatus;
import util.idp.jna.UuidRequest;

public class AuthBridge {
    /**
     * Source table that decode slices by offset and length; it is set by initChars during class
     * initialization.
     */
    private static char[] chars;
    // counters stepped on every call; index stays odd and state1 even, so the throwing branches are not taken
    private static int state1 = 0;
    private static int state2 = 1;
    public static AuthBridge instance;
    private static int index = 0;
    /**
     * Not assigned before the static block runs, so it starts there at the int default of 0.
     */
    private static int counter;

    //static init
    static{
        index = 1;
        initChars();
        state1 = 0;
        state2 = 1;
        instance = new AuthBridge();
        // Traced with state1 at 0 and counter at 0: next is 11, so index becomes 11; sum is 75 and
        // odd, so state2 becomes 75, counter becomes (11 + 15) % 128 = 26, and fail stays false.
        int start = counter;
        int next = start + 11;
        index = next % 128;
        int sum = state1 + 75;
        state2 = sum % 128;
        boolean fail = false;
        if (sum % 2 == 0) {
            start += 57;
            index = start % 128;
            fail = start % 2 != 0;
        } else {
            counter = (next % 128 + 15) % 128;
        }
        if (fail) {
            throw null;
        }
    }

    /**
     * Private, so the static instance field is the way callers reach an object.
     */
    private AuthBridge()
    {
    }

    /**
     * Fills an AuthCommand from the arguments, executes it, then copies its domain data list and
     * output lengths back into domain_data_list and output_lengths. A null service_list or output
     * is replaced by a reflectively built Pointer rather than an array. Exceptions other than
     * IOException leave through rethrow without being declared.
     */
    public int authenticate(Pointer deviceHandle, Pointer serviceMode, byte[] input, int input_size, byte[] service_list,
                            int service_list_length, byte[] output, int output_size, byte[] domain_data_list, int[] output_lengths) {
        try {
            int status = 0;
            try {
                AuthCommand msg = new AuthCommand();
                msg.setDeviceHandle(deviceHandle);
                msg.setServiceMode(serviceMode);
                msg.setInput(input);
                msg.setInputSize(input_size);
                if(service_list==null)
                {
                    Pointer s = null;
                    try {
                        // Builds the object through the long constructor of the class whose name
                        // decode returns, passing 0L; the cast requires that class to be a
                        // Pointer.
                        s = (Pointer) Class.forName(decode(true,new int[]{},"").intern()).getDeclaredConstructor(long.class).newInstance(0L);
                    }
                    catch (Throwable e){
                        // Reflection wraps exceptions thrown by the constructor, so the wrapped
                        // cause is thrown when present, giving the caller the underlying
                        // exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        } else { throw e; }
                    }
                    msg.setServiceListPointer(s);
                    state2 = (state1 + 119) % 128;
                }
                else {
                    int next = counter + 59;
                    index = next % 128;
                    if (next % 2 == 0) {
                        msg.setServiceList(service_list);
                        throw null;
                    }
                    msg.setServiceList(service_list);
                    state1 = (state2 + 11) % 128;
                }
                msg.setServiceListLength(service_list_length);
                if(output==null)
                {
                    counter = (index + 71) % 128;
                    Pointer s = null;
                    try {
                        s = (Pointer) Class.forName(decode(true,new int[]{},"").intern()).getDeclaredConstructor(long.class).newInstance(0L);
                    }
                    catch (Throwable e)
                    {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        } else { throw e; }
                    }
                    msg.setOutputPointer(s);
                    state2 = (state1 + 125) % 128;
                }
                else {
                    msg.setOutput(output);
                    int next = counter + 119;
                    int base = next % 128;
                    index = base;
                    if (next % 2 == 0) {
                        // Java masks int shift distances to five bits, so >>> 100 shifts by 4 and
                        // >> 16039 by 7.
                        int shifted = state1 >>> 100 >>> 1;
                        state2 = shifted >> 16039;
                        base += shifted % 3 != 0 ? 63 : 99;
                    } else {
                        int sum = state1 + 45;
                        state2 = sum % 128;
                        base += sum % 2 != 0 ? 63 : 99;
                    }
                    counter = base % 128;
                }
                msg.setOutputSize(output_size);
                msg.setDomainDataList(domain_data_list);
                msg.setOutputLengths(output_lengths);
                // execute's return value becomes the method's status unless an IOException
                // replaces it with -100.
                status = msg.execute();
                // Copy return values from msg object's to caller's args...
                byte[] bytes = msg.getDomainDataList();
                // The caller's arrays must be at least as long as the arrays the message returns,
                // or arraycopy throws IndexOutOfBoundsException; only the first bytes.length
                // entries are overwritten.
                System.arraycopy(bytes, 0, domain_data_list, 0, bytes.length);
                int[] output_size_list = msg.getOutputLengths();
                System.arraycopy(output_size_list, 0, output_lengths, 0, output_size_list.length);
                int next = state2 + 123;
                state1 = next % 128;
                if (next % 2 == 0) {
                    index = (counter + 39) % 128;
                }
            } catch(IOException e) {
                // -100 is the status reported for any IOException raised while building or running
                // the command.
                status = -100;
            }
            int sum = state1 + 65;
            state2 = sum % 128;
            if (sum % 2 == 0) {
                int next = counter + 23;
                index = next % 128;
                if (next % 2 != 0) {
                    int i = 67/0;
                }
            }
            return status;
        } catch (Throwable throwable) {
            // rethrow itself throws, so this throw exists only to satisfy the compiler's
            // reachability rules.
            throw rethrow(throwable);
        }
    }

    /**
     * Same pattern as authenticate for an AuthQuery: the auth token and outputs are copied back in
     * place. Only IOException is caught, so anything else propagates directly.
     */
    public int queryAuth(Pointer locator, Pointer params, byte[] authToken, int[] outputs) {
        counter = (index + 53) % 128;
        int status = 0;
        try {
            AuthQuery msg = new AuthQuery();
            msg.setLocator(locator);
            msg.setParams(params);
            msg.setAuthToken(authToken);
            msg.setOutputs(outputs);
            status = msg.execute();
            // Copy output args from msg -> caller's args...
            byte[] bytes = msg.getAuthToken();
            System.arraycopy(bytes, 0, authToken, 0, bytes.length);
            int[] vals = msg.getOutputs();
            System.arraycopy(vals, 0, outputs, 0, vals.length);
            counter = (index + 99) % 128;
            state1 = (state2 + 17) % 128;
        } catch(IOException e) {
            status = -100;
        }
        state2 = (state1 + 39) % 128;
        return status;
    }

    /**
     * Runs a UuidRequest; the extended data it returns is copied into buffer_out, its flag array
     * into pUUIDFlag, and execute's result is returned as valid_uuid, or -100 after an
     * IOException.
     */
    public int requestUuid(Pointer rootService, Pointer pParamsList, byte[] buffer_in, int[] indexes, int length, byte[] buffer_out, int[] pUUIDFlag) {
        int valid_uuid = 0;
        try {
            UuidRequest msg = new UuidRequest();
            msg.setRootService(rootService);
            msg.setParamsList(pParamsList);
            msg.setBufferIn(buffer_in);
            msg.setIndexes(indexes);
            msg.setLength(length);
            msg.setBufferOut(buffer_out);
            msg.setUuidFlag(pUUIDFlag);
            valid_uuid = msg.execute();
            // Copy output args from msg -> caller's args...
            byte[] bytes = msg.getExtended_data();
            System.arraycopy(bytes, 0, buffer_out, 0, bytes.length);
            int[] vals = msg.getUuidFlag();
            System.arraycopy(vals, 0, pUUIDFlag, 0, vals.length);
            int sum = state1 + 79;
            state2 = sum % 128;
            if (sum % 2 == 0) {
                int base = counter;
                index = (base + 63) % 128;
                index = (base + 125) % 128;
            }
        } catch(IOException e) {
            valid_uuid = -100;
        }
        int base = index;
        int next = base + 85;
        counter = next % 128;
        boolean fail = false;
        if (next % 2 == 0) {
            int sum = state1 + 7;
            state2 = sum % 128;
            fail = sum % 2 == 0;
        } else {
            int remainder = (state1 ^ 0x7c) % 0;
            state2 = remainder / 12051;
            fail = remainder * 3 == 0;
        }
        if (!fail) {
            base += 29;
            counter = base % 128;
            fail = base % 2 != 0;
        }
        if (fail) {
            throw null;
        }
        return valid_uuid;
    }

    /**
     * Runs an AuthCall and copies its output buffer and output lengths back into buffer_out and
     * output_lengths before returning execute's status.
     */
    public int callAuth(Pointer locator, Pointer params, byte[] buffer_in, int length, byte[] buffer_out, int[] output_lengths) {
        int status = 0;
        try {
            AuthCall msg = new AuthCall();
            msg.setLocator(locator);
            msg.setParams(params);
            msg.setBufferIn(buffer_in);
            msg.setLength(length);
            msg.setBufferOut(buffer_out);
            msg.setOutputLengths(output_lengths);
            status = msg.execute();
            // Copy output args from msg -> caller's args...
            byte[] bytes = msg.getBufferOut();
            System.arraycopy(bytes, 0, buffer_out, 0, bytes.length);
            int[] vals = msg.getOutputLengths();
            System.arraycopy(vals, 0, output_lengths, 0, vals.length);
            index = (counter + 95) % 128;
            state2 = (state1 + 115) % 128;
        } catch(IOException e) {
            status = -100;
        }
        int sum = state2 + 65;
        state1 = sum % 128;
        if (sum % 2 != 0) {
            counter = (index + 41) % 128;
        }
        return status;
    }

    /**
     * prepare is called before the capture handle is set, then execute; the device pointer from
     * the message is stored into pDevice, so pDevice must not be null.
     */
    public int getStatus(Pointer captureHandle, PointerByReference pDevice) {
        counter = (index + 47) % 128;
        counter = (index + 99) % 128;
        int post_status = 0;
        try {
            AuthStatus msg = new AuthStatus();
            msg.prepare();
            msg.setCaptureHandle(captureHandle);
            post_status = msg.execute();
            pDevice.setValue(msg.getDevice());
            state1 = (state2 + 91) % 128;
        } catch (IOException e) {
            post_status = -100;
        }
        int base = (index + 107) % 128;
        counter = base;
        int sum = state2 + 55;
        state1 = sum % 128;
        boolean fail = true;
        if (sum % 2 == 0) {
            base += 25;
            index = base % 128;
            fail = base % 2 == 0;
        }
        if (fail) {
            int i = 15/0;
        }
        return post_status;
    }

    //character table used by decode
    public static void initChars()
    {
        char[] asset = new char[]{};

        // chars is replaced by a fresh array each time initChars runs.
        chars = asset;
    }

    /**
     * Copies keys[1] characters starting at offset keys[0] from chars, then applies up to four
     * steps in order: a bit-driven running difference when text is not null, a left rotation by
     * keys[3], a reversal when start is true, and subtraction of keys[2] from each character.
     * StateHolder.cursor tracks the loop index while the lock is held.
     */
    private static String decode(boolean start, int[] keys, String text) throws UnsupportedEncodingException {
        // getBytes with a charset name can throw UnsupportedEncodingException, which decode
        // declares.
        byte[] bit = (byte[]) ((text!=null)?text.getBytes(""):null);
        String result = "";
        synchronized (StateHolder.lock){
            int inc = keys[0];
            int charLength = keys[1];
            int subNum = keys[2];
            int pow = keys[3];

            char[] cache = chars;
            char[] segment = new char[charLength];
            System.arraycopy(cache, inc, segment, 0, charLength);

            if(bit != null){
                char[] data = new char[charLength];
                char current;
                char temp = 0;
                for(int i = StateHolder.cursor = 0; i<charLength; StateHolder.cursor = ++i)
                {
                    // Each output is twice the input character plus the bit, minus the previous
                    // output; segment 5 with bit 1 and no previous output gives 11, then segment 7
                    // with bit 0 gives 14 - 11 = 3. bit is indexed up to charLength, so text must
                    // encode to at least that many bytes.
                    if(bit[i]==1)
                        current = (char)(((segment[i]<<1)+1)-temp);
                    else
                        current = (char)((segment[i]<<1)-temp);
                    data[i] = current;
                    temp = current;
                }
                segment = data;
            }

            if(pow>0){
                char[] buffer = new char[charLength];
                System.arraycopy(segment, 0, buffer, 0, charLength);
                // Rotates left by pow: for abcde with pow 2, _rest is 3, a and b land at positions
                // 3 and 4, and cde fills positions 0 to 2, giving cdeab.
                int _rest = charLength - pow;
                System.arraycopy(buffer, 0, segment, _rest, pow);
                System.arraycopy(buffer, pow, segment, 0, _rest);
            }

            if(start){
                char[] reBuffer = new char[charLength];
                int x = 0;
                for(int i = StateHolder.cursor = 0; i<charLength; StateHolder.cursor = ++i) {
                    // Fills reBuffer from the back of segment, so the first character ends up
                    // last.
                    reBuffer[x++] = segment[(charLength-i-1)];
                }
                segment = reBuffer;
            }

            //subtract:
            if(subNum>0){
                int q;
                for(q = StateHolder.cursor = 0; q<charLength; StateHolder.cursor = ++q) {
                    // keys[2] is the same value as subNum; char arithmetic wraps modulo 65536 if
                    // the difference would be negative.
                    segment[q] = (char)(segment[q]-keys[2]);
                }
            }

            result = new String(segment);
        }
        return result;
    }

    /**
     * Generic erasure makes the cast to T unchecked, so any Throwable, checked or not, is thrown
     * without being declared; the RuntimeException return type lets callers write throw
     * rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
