/*
 * Wraps a content type and a byte payload as an OobMessage, keeping the payload in a SecureBytes
 * that the constructor builds. The getters hand back the stored type, the stored byte array or a
 * fresh ByteBlob string view, while the message type comes from decode. Every method also steps
 * four shared static counters whose parities choose branches. The static block sets the key parts
 * through initKeys before any decode runs, and wipe clears the held bytes.
 */
package util.oob.message;

import android.view.KeyEvent;
import android.view.View;

import util.api.OobMessage;
import util.sdk.codec.state.DecodeState;
import util.auth.crypto.ByteBlob;
import util.auth.crypto.SecureBytes;
import util.io2.SecureByteArray;
import util.io2.SecureString;
import util.io2.Wipeable;

public class ContentMessage extends BaseMessage implements OobMessage {
    // Counters that only drive the control-flow arithmetic; they hold no message data.
    private static int modeState;
    /**
     * These counters are shared by all instances. Each method reads and rewrites them, so their
     * values depend on every earlier call in the process.
     */
    private static int configCounter;
    // Key parts mixed into every character produced by decode().
    private static char keyPartChar;
    private static int keyPartInt;
    private static long keyPartLong;
    private static int inputState;
    private static int multiCounter = 1;
    /**
     * This is the MIME type given to the constructor, possibly null; getMessageMIMEType and
     * getContentType both return it unchanged.
     */
    private String contentType;
    /**
     * This is null when the constructor got null bytes. Otherwise it is a SecureBytes that
     * getContent returns as the same instance, so wiping it here also affects what callers hold.
     */
    private SecureByteArray content;

    @Override
    public String getMessageType() {
        int counter = configCounter + 17;
        multiCounter = counter % 128;
        int mode = modeState;
        inputState = ((mode & ~0x15 | ~mode & 0x15) - ~-(-((mode & 0x15) << 1)) - 1) % 128;
        // decode rebuilds the type string on each call and the result is interned, so repeated
        // calls yield the same String instance.
        String mesStr = decode("",
                "",
                656664106 - (byte) KeyEvent.getModifierMetaStateMask(), (char) (View.getDefaultSize(0, 0) + 56432),
                "").intern();
        int next = multiCounter + 99;
        configCounter = next % 128;
        int laterMode = modeState;
        int masked = laterMode & 0x6b;
        inputState = (((laterMode ^ 0x6b | masked) << 1) - ~-((laterMode | 0x6b) & ~masked) - 1) % 128;
        return mesStr;
    }

    @Override
    public String getMessageMIMEType() {
        int config = configCounter;
        int counter = config + 35;
        int multi = counter % 128;
        multiCounter = multi;
        int mode = modeState;
        int next = mode + 85;
        inputState = next % 128;
        // The parity of modeState plus 85 decides which counter takes the next step; neither
        // branch touches the returned field.
        if (next % 2 != 0) {
            multi += 47;
            configCounter = multi % 128;
        } else {
            config += 45;
            multiCounter = config % 128;
        }
        String typeStr = this.contentType;
        int after = multiCounter + 5;
        int configNext = after % 128;
        configCounter = configNext;
        int masked = mode & 0x35;
        int merged = mode ^ 0x35 | masked;
        int sum = ((masked | merged) << 1) - (merged ^ masked);
        inputState = sum % 128;
        if (sum % 2 != 0) {
            configNext += 69;
            multiCounter = configNext % 128;
        }
        return typeStr;
    }

    @Override
    public String getContentType() {
        int counter = configCounter + 85;
        int multi = counter % 128;
        multiCounter = multi;
        int next = multi + 21;
        configCounter = next % 128;
        int mode = modeState + 65 - 1;
        int input = (~mode + ((mode & ~0) << 1)) % 128;
        inputState = input;
        String typeStr = this.contentType;
        int after = multi + 19;
        configCounter = after % 128;
        int sum = (input & 0x75) + (input | 0x75);
        modeState = sum % 128;
        if (sum % 2 == 0) {
            multi += 53;
            configCounter = multi % 128;
            int trap = 35 / 0;
        }
        return typeStr;
    }

    @Override
    public SecureByteArray getContent() {
        int step = inputState + 68 - 1;
        modeState = step % 128;
        if (step % 2 == 0) {
            int trap = 98 / 0;
        }
        int counter = multiCounter + 27;
        configCounter = counter % 128;
        // The held SecureByteArray itself is returned rather than a copy, unlike
        // MessageData.getContent.
        SecureByteArray secArray = this.content;
        int next = configCounter + 91;
        multiCounter = next % 128;
        return secArray;
    }

    @Override
    public SecureString getContentStr() {
        int seed = inputState;
        int flipped = seed & ~0x63 | ~seed & 0x63;
        int carry = (seed & 0x63) << 1;
        int step = (flipped & carry) + (flipped | carry);
        modeState = step % 128;
        if (this.content != null) {
            // Each call builds a new ByteBlob from the content's byte array with the flag false,
            // while MessageData passes true for the same conversion.
            SecureString secStr = new ByteBlob(this.content.toByteArray(), false);
            int next = configCounter + 81;
            multiCounter = next % 128;
            if (next % 2 != 0) {
                int state = inputState;
                int merged = state | 0x3b;
                modeState = ((merged << 1) - (~(state & 0x3b) & merged)) % 128;
            } else {
                int state = inputState;
                int masked = state & 0x56;
                modeState = ((state | 0x56) * 1 >> (masked ^ (masked | 0xffffffff))) % 20614;
            }
            return secStr;
        }
        int masked = seed & 0x67;
        int merged = seed ^ 0x67 | masked;
        int next = (masked ^ merged) + ((merged & masked) << 1);
        modeState = next % 128;
        if (next % 2 != 0) {
            int counter = configCounter + 15;
            multiCounter = counter % 128;
            if (counter % 2 != 0) {
                return null;
            }
        }
        throw null;
    }

    @Override
    public SecureString getContentStr(String encoding) {
        int counter = configCounter + 113;
        int multi = counter % 128;
        multiCounter = multi;
        if (counter % 2 != 0) {
            int mode = modeState;
            inputState = ((mode ^ 0x53) + ((mode & 0x53) << 1)) % 128;
        } else {
            int mode = modeState;
            inputState = ((mode & 3) - ((mode ^ 3) - 1)) - 30225;
        }
        if (this.content != null) {
            multi += 73;
            configCounter = multi % 128;
            // This is the same conversion as the no-argument form, but the caller's encoding name
            // is passed on to ByteBlob.
            SecureString secStr = new ByteBlob(this.content.toByteArray(), encoding, false);
            int mode = modeState;
            inputState = (((mode | 0x69) << 1) - (mode ^ 0x69)) % 128;
            return secStr;
        }
        // With no content, this overload returns null on every counter path.
        int mode = modeState;
        int masked = mode & 0x75;
        inputState = (((mode | 0x75) & ~masked) + (masked << 1)) % 128;
        return null;
    }

    /**
     * Keeps the type as given and wraps the bytes in SecureBytes with the flag false. A null array
     * leaves content null, which getContent then returns as null.
     */
    public ContentMessage(String type, byte[] content) {
        this.contentType = type;
        if (content != null) {
            this.content = new SecureBytes(content, false);
        } else {
            this.content = null;
        }
    }

    /**
     * Sets the three key parts that decode mixes into each output character. The static block
     * calls it before the counters are set.
     */
    public static void initKeys() {
        keyPartLong = 0;
        keyPartInt = 0;
        keyPartChar = 40521;
    }

    static {
        // This runs first in the class, so the key parts are ready for the first decode. With
        // configCounter starting at 0, counter is 83, multiCounter becomes 83, and the odd parity
        // skips the throw.
        ContentMessage.initKeys();
        inputState = 0;
        modeState = 1;
        int counter = configCounter + 83;
        multiCounter = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    // Decodes an encrypted string literal with the seed, mask, offset and key parts.
    private static String decode(String seed, String data, int offset, char mask, String key) {
        // Key, data and seed are turned into char arrays before the lock is taken; only the key
        // and seed arrays are changed later.
        char[] keyChars = (char[]) (key != null ? key.toCharArray() : key);
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        char[] seedChars = (char[]) (seed != null ? seed.toCharArray() : seed);
        // DecodeState.position and current are static fields shared by every caller, so the whole
        // pass runs under DecodeState.lock. This keeps concurrent decodes from overwriting each
        // other's position.
        synchronized (DecodeState.lock) {
            // These are working copies of the key and seed, because the loop rewrites their slots
            // as it goes.
            char[] keyState = (char[]) keyChars.clone();
            char[] seedState = (char[]) seedChars.clone();
            // Before the loop, the mask is folded into the first key char and the offset is added
            // to the third seed char, so the same data decodes differently for each mask and
            // offset.
            keyState[0] = (char) (mask ^ keyState[0]);
            seedState[2] += (char) offset;
            int length = dataChars.length;
            char[] result = new char[length];
            DecodeState.position = 0;
            while (DecodeState.position < length) {
                int index = DecodeState.position;
                // At position i the generator reads key slot i mod 4 and seed slot (i+2) mod 4,
                // then rewrites slot (i+3) mod 4 of both. For example, at i = 0 it reads key[0]
                // and seed[2] and writes key[3] and seed[3].
                int nextIndex = (index + 2) % 4;
                int lastIndex = (index + 3) % 4;
                int scaled = keyState[index % 4] * 32718;
                char carry = seedState[nextIndex];
                // value is the key char times 32718 plus the seed char, reduced mod 65535. The
                // seed slot written next takes the quotient by 65535 of key slot (i+3) mod 4 times
                // 32718 plus that same seed char.
                char value = (char) ((scaled + carry) % 65535);
                DecodeState.current = value;
                seedState[lastIndex] = (char) ((keyState[lastIndex] * 32718 + carry) / 65535);
                keyState[lastIndex] = value;
                int position = DecodeState.position;
                // Each output char is the generated value XORed with the data char and all three
                // key parts, so the output length always equals the data length.
                result[position] = (char) (int) (value ^ dataChars[position] ^ keyPartLong ^ keyPartInt ^ keyPartChar);
                DecodeState.position = position + 1;
            }
            return new String(result);
        }
    }

    @Override
    public void wipe() {
        int counter = multiCounter + 87;
        int config = counter % 128;
        configCounter = config;
        if (counter % 2 != 0) {
            int mode = modeState;
            int folded = (mode ^ 0x5c) % 1 & ((mode | 0xffffffa3) & ((mode | 0xffffffff) ^ 0x5c));
            int rest = folded % folded;
            inputState = rest / 31842;
        } else {
            int mode = modeState;
            int flipped = mode & ~0x69 | ~mode & 0x69;
            int carry = (mode & 0x69) << 1;
            inputState = ((flipped & carry) + (carry | flipped)) % 128;
        }
        // Only the payload is wiped, and the content type string stays. When content is null, the
        // wipe is skipped and only multiCounter is stepped.
        Wipeable wipeable = this.content;
        if (wipeable != null) {
            int mode = modeState;
            int flipped = mode ^ 0x27;
            inputState = (((mode & 0x27 | flipped) << 1) - ~-flipped - 1) % 128;
            // This clears the same SecureByteArray instance that getContent handed out, so earlier
            // results of getContent are affected too.
            wipeable.wipe();
            int next = multiCounter + 7;
            configCounter = next % 128;
            if (next % 2 != 0) {
                int input = inputState;
                int left = (input & 0x5e | 0xffffffff) ^ (input | 0x5e);
                int right = -(-((input ^ 0x5e) << 0));
                modeState = (left ^ right) / (right | left) + 10443;
            } else {
                int input = inputState;
                int masked = input & 0x2b;
                int rest = (input | 0x2b) & ~masked;
                int carry = -(-(masked << 1));
                modeState = ((rest & carry) + (rest | carry)) % 128;
            }
        } else {
            config += 123;
            multiCounter = config % 128;
        }
        int mode = modeState + 33 - 1;
        int step = ((mode | 0xffffffff) << 1) - ~mode;
        inputState = step % 128;
        if (step % 2 == 0) {
            int next = configCounter + 67;
            multiCounter = next % 128;
            return;
        }
        int multi = multiCounter;
        configCounter = (multi + 99) % 128;
        configCounter = (multi + 67) % 128;
        int trap = 37 / 0;
    }
}
