/*
 * Converts between the JSON text that Gson produces and the byte form sent on the wire.
 * deserialize decodes the bytes to a string, parses a Message from it and then checks the message
 * field by field through AuthValidator. serialize does the reverse for an AuthInput. Charset
 * names, validation labels and reflected method names come from transform and decodeString, which
 * read static tables that the static initializer fills. Static int fields are shared by all
 * instances and are stepped by arithmetic on each call, and their parity chooses between returning
 * and throwing.
 */
package util.auth.codec;

import com.welrotec.idp.mobile.oob.OobException;

import java.io.UnsupportedEncodingException;

import util.oob.convert.AdapterRegistry;
import util.secure.keystore.OobProtocolException;
import util.oob.mapping.AuthValidator;
import util.oob.message.Message;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import util.auth.sync.lock.StateHolder;
import util.message.AuthInput;
import util.oobmessage.OobMessage2;
import util.serialization.Deserializer;
import util.serialization.Serializer;

/**
 * An implementation of {@link Deserializer} and {@link Serializer} for the byte[] data format used 
 * for transmission.
 */
public class MessageSerializer implements Deserializer, Serializer {

    /**
     * Read by decodeString as a run of deltas and filled by initBytes before anything else reads
     * it.
     */
    public static byte[] decodeTable = null;
    private static char[] encodedChars;
    private static int counter = 0;
    public static int seed = 0;
    private static int stateA;
    private static int stateC;
    private static int stateD;

    /**
     * The order here matters because initBytes rewrites counter before this block reads it. Traced
     * from the defaults, initBytes leaves counter at 66, so next is 66 + 53 = 119 and stateD
     * becomes 119. Since 119 is odd, the branch value is 24 and no division is attempted.
     */
    static
    {
        stateD = 1;
        initChars();
        initBytes();
        stateA = 0;
        stateC = 1;
        int next = counter + 53;
        stateD = next % 128;
        if ((next % 2 == 0 ? 50 : 24) != 24) {
            try {
                int unused = 84 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns the Message only after every validation call has finished. A parse failure becomes
     * OobProtocolException, which the shown class builds with code 5019, and a charset failure
     * becomes a plain OobException. The outer catch passes on any other throwable unchanged.
     */
    @Override
    public OobMessage2 deserialize(String keyId, byte[] bytes) throws OobException {
        try {
            // Computed once, before parsing, and passed as the context argument to every
            // AuthValidator call below.
            String context = transform(true, new int[]{}, "").intern();
            Message m;
            try {
                Gson registry = AdapterRegistry.codecRegistry();
                String charsetName = transform(true, new int[]{}, "").intern();
                // The charset is named at run time, so an unsupported name shows up as
                // UnsupportedEncodingException and is handled by the second catch.
                m = registry.fromJson(new String(bytes, charsetName), Message.class);
            } catch (JsonParseException ex) {
                String detail;
                try {
                    // Reads the exception's text through a method looked up by name.
                    Class type = JsonParseException.class;
                    byte zero = 0;
                    // getMethod with a null parameter list finds a public no-argument method, and
                    // invoke with null arguments calls it on the caught exception. Its String
                    // result becomes the detail text.
                    detail = (String) type.getMethod(decodeString(zero, zero, zero), null).invoke(ex, null);
                } catch (Throwable failure) {
                    // Reflection wraps any failure inside the called method in
                    // InvocationTargetException, so the cause is unwrapped to surface the original
                    // throwable. Lookup failures have no cause and are rethrown as they are.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                throw new OobProtocolException(ex, detail);
            } catch (UnsupportedEncodingException ex) {
                String detail;
                try {
                    Class type = UnsupportedEncodingException.class;
                    byte zero = 0;
                    detail = (String) type.getMethod(decodeString(zero, zero, zero), null).invoke(ex, null);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                throw new OobException(ex, detail);
            }

            int current = stateC;
            int next = current + 42 - 1;
            stateA = next % 128;
            int parity = next % 2;
            // This expression reduces to stateC + 91 and overwrites the stateA set two lines
            // above. From the initial stateC of 1, it gives 92.
            int mixed = ((current ^ 0x5b | current & 0x5b) << 1) - ~-(~current & 0x5b | current & ~0x5b) - 1;
            stateA = mixed % 128;
            int mixedParity = mixed % 2;

            // Each field call pairs a value from the parsed Message with its own label from
            // transform. The locale label is built from a null string, which skips the mixing
            // step.
            AuthValidator.validateMessage(m, context);
            AuthValidator.validateField(m.getLocale(), context, transform(true, new int[]{}, null).intern());
            AuthValidator.validateField(m.getCreateTime(), context, transform(true, new int[]{}, "").intern());
            AuthValidator.validateField(m.getSubject(), context, transform(false, new int[]{}, "").intern());
            AuthValidator.validateField(m.getContentType(), context, transform(false, new int[]{}, "").intern());
            AuthValidator.validateField(m.getContent(), context, transform(true, new int[]{}, "").intern());

            int state = stateA;
            int low = state & 0xf;
            // This reduces to state + 15. Continuing the trace, 92 + 15 = 107 is stored in stateC,
            // and since 107 is odd the branch value is 72 and the message is returned.
            int sum = low + (state ^ 0xf | low);
            stateC = sum % 128;
            if ((sum % 2 == 0 ? 93 : 72) != 93) {
                return m;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            // rethrow never returns, and writing throw in front of it tells the compiler that this
            // path ends here.
            throw rethrow(undeclared);
        }
    }

    /**
     * Gson writes the AuthInput as JSON, and the string is encoded with a charset named by
     * transform. An unsupported name becomes an OobException carrying the exception text read by
     * reflection.
     */
    @Override
    public byte[] serialize(AuthInput authInput) throws OobException {
        try {
            int next = stateA + 120;
            int expected = 1;
            int step = next - 1;
            stateC = step % 128;
            int parity = step % 2;
            String encoded = AdapterRegistry.codecRegistry().toJson(authInput);
            byte[] result;
            try {
                result = encoded.getBytes(transform(true, new int[]{}, "").intern());
            } catch (UnsupportedEncodingException ex) {
                String detail;
                try {
                    Class type = UnsupportedEncodingException.class;
                    byte zero = 0;
                    detail = (String) type.getMethod(decodeString(zero, zero, zero), null).invoke(ex, null);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                throw new OobException(ex, detail);
            }
            int current = stateC;
            int low = current & 0x1f;
            // This reduces to current + 31. From the initial stateA of 0, stateC becomes 119 and
            // sum becomes 150, which is even, so the bytes are returned and stateA becomes 22.
            int sum = low + (current ^ 0x1f | low);
            stateA = sum % 128;
            if ((sum % 2 != 0 ? 0 : expected) != 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

public static void initChars()
{
    encodedChars = new char[]{};
}
/**
 * Besides setting decodeTable and seed, this steps stateD and counter. From counter 0, stateD
 * becomes 79 and counter becomes 194 % 128 = 66, and because 194 is even the method returns.
 */
public static void initBytes()
{
    int next = counter + 79;
    int state = stateD = next % 128;
    int parity = next % 2;
    decodeTable = new byte[]{};
    seed = 155;
    int step = state + 115;
    counter = step % 128;
    if ((step % 2 != 0 ? 0 : 1) != 0) {
        return;
    }
    try {
        throw null;
    } catch (Throwable e) {
        throw e;
    }
}

/**
 * Copies control[1] characters from encodedChars, starting at control[0]. The copy is then
 * optionally mixed with the bytes of str, rotated left by control[3], reversed when in is true,
 * and shifted down by control[2].
 */
private static String transform(boolean in, int[] control, String str)
{
    try {
        byte bits[] = null;
        
        if (str != null)
        {
            bits = str.getBytes("");
        }
    
        // The loops keep their counter in the static StateHolder.index, so holding
        // StateHolder.lock stops concurrent calls from overwriting each other's position.
        synchronized(StateHolder.lock)
        {
            char ec[] = encodedChars;
    
            int start = control[0];
            int len = control[1];
            int lastBit = control[2];
            int shiftA = control[3];
                
            // Copy range.
            char chars[] = new char[len];
            System.arraycopy(ec, start, chars, 0, len);
    
            // Apply mixing.
            if (bits != null)
            {
                char temp[] = new char[len];
                int prev = 0;
                // str must supply at least len bytes. Each output is twice the source character,
                // plus one when the byte is 1, minus the previous output. For example, source 65
                // with byte 1 after a previous output of 0 gives 131, and a following 66 with byte
                // 0 gives 132 - 131 = 1.
                for (StateHolder.index = 0; StateHolder.index < len; ++StateHolder.index)
                {
                    int ix = StateHolder.index;
                    if (bits[ix] == 1)
                    {
                        temp[ix] = (char)(((chars[ix] << 1) + 1) - prev);
                    }
                    else
                    {
                        temp[ix] = (char)((chars[ix] << 1) - prev);
                    }
                    prev = temp[ix];
                }
                chars = temp;
            }
    
            // Rotate.
            if (shiftA > 0)
            {
                // shiftA must not exceed len. For "abcde" with shiftA 2, the first two characters
                // move to the end, giving "cdeab".
                char temp[] = new char[len];
                System.arraycopy(chars, 0, temp, 0, len);
                System.arraycopy(temp, 0, chars, len-shiftA, shiftA);
                System.arraycopy(temp, shiftA, chars, 0, len-shiftA);
            }    
                
            // Reverse.
            if (in)
            {
                char temp[] = new char[len];
                for (StateHolder.index = 0; StateHolder.index < len; ++StateHolder.index)
                {
                    temp[StateHolder.index] = chars[(len-1)-StateHolder.index];
                }
                chars = temp;
            }
                
            // Apply Caesar shift.
            if (lastBit > 0)
            {
                for (StateHolder.index = 0; StateHolder.index < len; ++StateHolder.index)
                {
                        int ix = StateHolder.index;
                        chars[ix] =(char)(chars[ix]-control[2]);
                }
            }

            // Convert back to string.
            return new String(chars);
        }                
    } catch (java.io.UnsupportedEncodingException e) {
        throw rethrow(e);
    }
}

/**
 * Builds level * 2 + 10 bytes. The first byte is 103 - s * 2, and each later byte adds the next
 * decodeTable entry minus 7, reading from index shift * 3 + 4.
 */
private static String decodeString(short s, byte level, byte shift) {
    int code = 103 - s * 2;
    int pos = shift * 3 + 4;
    byte enc[] = decodeTable;
    int len = level * 2 + 10;
    byte bits[] = new byte[len];
    int count;
    if ((enc == null ? 71 : 37) != 71) {
        count = 0;
    } else {
        int next = counter + 65;
        stateD = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 0) {
            try {
                int unused = 48 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        count = 0;
        code = code + len - 7;
        pos++;
    }

    // Apply mixing.
    while (true) {
        bits[count] = (byte) code;
        if (++count == len) {
            // This constructor puts 0 in the high byte of each char, so each byte b becomes the
            // char b & 0xff.
            return new String(bits, 0);
        }
        byte delta = enc[pos];
        int next = stateD + 49;
        counter = next % 128;
        int parity = next % 2;
        code = code + delta - 7;
        pos++;
    }
}

// Throws any throwable without declaring it.
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Generic erasure removes the cast, so T is inferred as RuntimeException at each call site
    // while the original throwable, checked or not, is thrown unchanged.
    throw (T) thrown;
}
}
