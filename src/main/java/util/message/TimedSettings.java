/*
 * Builds an accept-or-reject response payload for a timed message when the object is constructed,
 * and exposes it with a MIME type, a message type and metadata. The constructor stores the choice
 * and the metadata, then configure maps the TimedProviderType to a SwitchEnum switch and asks the
 * message, cast to Message, to create the response, which goes into the inherited payload. The
 * MIME type string comes from an XOR decoder over the static items table, which works under a
 * shared lock and position counter. The static counters builderState and builderCounter are
 * rewritten by configure and the getters and are shared by every instance.
 */
package util.message;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

import util.contracts.OutgoingMessage.Type;
import util.contracts.TimedMessageProvider;
import util.oobmessage.OobMessage2;
import util.api.SwitchEnum;
import util.messaging.Message;
import util.sdk.core.strings.XorCipherState;

/**
 * Settings object for a {@link TimedMessageProvider} response.
 */
public class TimedSettings extends BaseSettings implements TimedMessageProvider {
    /**
     * Metadata passed to createResponse as given; it may be null until getMeta creates a map.
     */
    private Map<String, String> meta;
    /**
     * Read by configure to pick the switch and returned by getResponse.
     */
    private TimedProviderType responseType;

    /**
     * Stepped by configure and the getters; the modulo 128 keeps it between 0 and 127.
     */
    private static int builderCounter;
    private static char[] items = new char[0];
    private static long defaultSilentInterval = -1724701098995827472L;
    private static int builderState = 1;

    /**
     * configure must run after responseType and meta are assigned, because it reads both to build
     * the payload.
     */
    public TimedSettings(OobMessage2 message, TimedProviderType stuff, Map<String, String> meta) {

        this.responseType = stuff;
        this.meta = meta;
        configure(message);
    }

    /**
     * Decodes an obfuscated string by XOR-ing stored characters with a position-dependent key.
     */
    private static String decodeChars(char keyChar, int keyOffset, int dataLength) {
        // The position counter lives in XorCipherState and is reset here, so the lock keeps
        // concurrent decodes from overwriting each other's position.
        synchronized (XorCipherState.lock) {
            char[] result = new char[dataLength];
            XorCipherState.position = 0;
            while (XorCipherState.position < dataLength) {
                // Each output char is the table char at keyOffset plus i, XORed with i times a
                // fixed long and with keyChar; the char cast keeps the low 16 bits.
                result[XorCipherState.position] = (char) ((items[keyOffset + XorCipherState.position]) ^ (XorCipherState.position * defaultSilentInterval) ^ keyChar);
                ++XorCipherState.position;
            }
            return new String(result);
        }
    }

    /**
     * ACCEPT and REJECT map to the matching switch; any other value leaves type null, and that
     * null goes to createResponse. message must be a Message or the cast throws
     * ClassCastException.
     */
    private void configure(OobMessage2 message) {
        boolean bool;
        SwitchEnum.Switch type = null;
        int step = builderState + 107;
        builderCounter = step % 128;
        if (step % 2 != 0) {
            bool = false;
        } else {
            bool = true;
        }
        if (bool) {
            switch (this.responseType) {
                case ACCEPT:
                    type = SwitchEnum.Switch.ACCEPT;
                    break;
                case REJECT:
                    type = SwitchEnum.Switch.REJECT;
                    break;
            }
        } else {
            this.responseType.ordinal();
            int trap = 26 / 0;
            switch (this.responseType) {
                case ACCEPT:
                    type = SwitchEnum.Switch.ACCEPT;
                    break;
                case REJECT:
                    type = SwitchEnum.Switch.REJECT;
                    break;
            }
        }
        // The payload is built from meta as it is now, so if meta is null here, a map created
        // later by getMeta never reaches this payload.
        this.payload = ((Message) message).createResponse(type, this.meta);
        int next = builderState + 117;
        builderCounter = next % 128;
        int parity = next % 2;
    }

    @Override
    public String getMessageMIMEType() {
        // keyChar is 1 minus the sign of the uptime: with a positive elapsedRealtime such as 5000
        // the sign is 1 and keyChar is 0, while an uptime of exactly 0 gives 1.
        int step = builderCounter + 47;
        builderState = step % 128;
        boolean odd = step % 2 != 0;
        long elapsedTime = SystemClock.elapsedRealtime();
        String decoded = TimedSettings.decodeChars((char) (1 - (elapsedTime < 0L ? -1 : (elapsedTime == 0L ? 0 : 1))),
                Color.argb(0, 0, 0, 0), (ViewConfiguration.getJumpTapTimeout() >> 16) + 63);
        // Interning returns one canonical instance for equal decoded strings.
        String result = decoded.intern();
        int next = builderCounter + 7;
        builderState = next % 128;
        int parity = next % 2;
        return result;
    }

    @Override
    public Type getMessageType() {
        // The message type is TIMED whichever response was chosen.
        int step = builderState + 93;
        builderCounter = step % 128;
        boolean odd = step % 2 != 0;
        Type messageType;
        if (odd) {
            messageType = Type.TIMED;
            int trap = 63 / 0;
        } else {
            messageType = Type.TIMED;
        }
        int next = builderCounter + 69;
        builderState = next % 128;
        boolean even = next % 2 == 0;
        if (even) {
            throw new NullPointerException();
        }
        return messageType;
    }

    public Map<String, String> getMeta() {
        int step = builderCounter + 27;
        builderState = step % 128;
        boolean even = step % 2 == 0;
        if (even) {
            throw new NullPointerException();
        }
        // A null map is replaced once by a stored empty HashMap, so later calls share it; a map
        // passed in is returned unchanged.
        if (this.meta == null) {
            this.meta = new HashMap<>();
            int created = builderCounter + 81;
            builderState = created % 128;
            int parity = created % 2;
        }
        int next = builderCounter + 73;
        builderState = next % 128;
        int nextParity = next % 2;
        return this.meta;
    }

    /**
     * Returns the TimedProviderType given to the constructor; state is read once, so both counter
     * steps start from the same value.
     */
    public TimedProviderType getResponse() {
        int state = builderState;
        int step = state + 111;
        builderCounter = step % 128;
        boolean odd = step % 2 != 0;
        TimedProviderType timedProviderType = this.responseType;
        int next = state + 103;
        builderCounter = next % 128;
        if (next % 2 == 0) {
            return timedProviderType;
        }
        throw new NullPointerException();
    }
}
