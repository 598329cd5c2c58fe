/*
 * Adapts a wrapped OobMessage2 to the IncomingMessage interface. Each concrete getter forwards to
 * the same-named method of the wrapped field, and wipe forwards the wipe call, while subclasses
 * supply the MIME type and the message Status. Around each forward, the two static counters, which
 * every instance shares, are raised by a fixed step and reduced modulo 128. The parity of the
 * raised value picks the branch that hands back the forwarded result.
 */
package util.message;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import util.message.IncomingMessage;
import util.oobmessage.OobMessage2;

public abstract class AbstractMessageWrapper implements IncomingMessage {
    // Counters that only feed the opaque branch conditions below
    private static int sequenceNumber = 1;
    /**
     * Starts at 0, and both counters only grow by positive steps before the modulo, so they stay
     * within 0..127.
     */
    private static int stateIndex;
    /**
     * Package-private and not assigned in this class; every getter except getOobMessage
     * dereferences it, so it has to be assigned before they are called.
     */
    OobMessage2 wrapped;

    public OobMessage2 getOobMessage() {
        int state = stateIndex;
        // The bit expression reduces to state + 33, so a stateIndex of 0 gives 33, and only the
        // residue modulo 128 is kept.
        int i2 = (state & ~0x21 | ~state & 0x21) - ~-(-((state & 0x21) << 1)) - 1;
        sequenceNumber = i2 % 128;
        OobMessage2 oobMessage2 = this.wrapped;
        // Equals state + 13; with state 0 the value 13 is odd, so the final return is taken.
        int i4 = ((state | 0xd) << 1) - (state ^ 0xd);
        sequenceNumber = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 71 / 0;
            return oobMessage2;
        }
        return oobMessage2;
    }

    public Date getExpirationDate() {
        int seq = sequenceNumber;
        int i2 = (seq ^ 0x23) + ((seq & 0x23) << 1);
        stateIndex = i2 % 128;
        Date expirationDate = this.wrapped.getExpirationDate();
        int state = stateIndex;
        int i5 = (state & 0x6b) + (state | 0x6b);
        sequenceNumber = i5 % 128;
        if (i5 % 2 != 0) {
            return expirationDate;
        }
        throw null;
    }

    public String getMessageId() {
        int seq = sequenceNumber;
        int i2 = (seq ^ 0x1b | seq & 0x1b) << 1;
        int i3 = -(~seq & 0x1b | seq & ~0x1b);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        stateIndex = i4 % 128;
        if (i4 % 2 == 0) {
            return this.wrapped.getMessageId();
        }
        this.wrapped.getMessageId();
        throw null;
    }

    public abstract String getMessageMIMEType() throws UnsupportedEncodingException;

    public abstract Status getMessageType();

    public String getProviderId() {
        int i1 = stateIndex + 56;
        // Adding (i1 | -1), which is -1, makes i2 equal to stateIndex + 55.
        int i2 = (i1 & ~0) + (i1 | 0xffffffff);
        sequenceNumber = i2 % 128;
        String providerId = this.wrapped.getProviderId();
        int i4 = stateIndex + 53;
        sequenceNumber = i4 % 128;
        if (i4 % 2 != 0) {
            return providerId;
        }
        throw null;
    }

    public boolean isAcknowledgmentRequested() {
        int seq = sequenceNumber;
        int i2 = seq & 0x6d;
        // i3 is (seq & 0x6d) + (seq | 0x6d), which equals seq + 109; with seq 1 that is 110, which
        // is even, so the wrapped value is returned.
        int i3 = i2 + (seq ^ 0x6d | i2);
        stateIndex = i3 % 128;
        if (i3 % 2 == 0) {
            return this.wrapped.isAcknowledgmentRequested();
        }
        this.wrapped.isAcknowledgmentRequested();
        throw null;
    }

    public void wipe() {
        int state = stateIndex;
        int i2 = (state ^ 0x1b) - ~-(-((state & 0x1b) << 1)) - 1;
        sequenceNumber = i2 % 128;
        boolean odd = i2 % 2 != 0;
        this.wrapped.wipe();
        if (odd) {
            return;
        }
        throw null;
    }
}
