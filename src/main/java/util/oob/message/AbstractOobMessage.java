/*
 * Holds a message's id and provider id for MessageInfo, and leaves wiping and the MIME type to
 * subclasses. Both getters return their field after stepping two shared static counters.
 * getMessageId advances stateCounter, which getProviderId reads but never writes.
 */
package util.oob.message;

import util.api.MessageInfo;

public abstract class AbstractOobMessage implements MessageInfo {
    // Counters that only drive the control-flow arithmetic.
    private static int stateIndex;
    private static int stateCounter = 1;
    protected String messageId;
    protected String providerId;

    @Override
    public abstract void wipe();

    public abstract String getMessageMIMEType();

    @Override
    public String getMessageId() {
        // From the starting stateCounter of 1, masked is 1, merged is 59 and sum is 60, so
        // stateIndex becomes 60. The next value is 125, which is odd, so the stored id is
        // returned.
        int counter = stateCounter;
        int masked = counter & 0x3b;
        int merged = counter ^ 0x3b | masked;
        int sum = (masked & merged) + (merged | masked);
        int index = sum % 128;
        stateIndex = index;
        if (sum % 2 != 0) {
            throw null;
        }
        String messId = this.messageId;
        int flipped = index & ~0x41 | ~index & 0x41;
        int carry = -(-((index & 0x41) << 1));
        int next = (flipped & carry) + (carry | flipped);
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 82 / 0;
        }
        return messId;
    }

    @Override
    public String getProviderId() {
        int counter = stateCounter;
        int masked = counter & 0x43;
        stateIndex = (((counter ^ 0x43 | masked) << 1) - ~-(~masked & (counter | 0x43)) - 1) % 128;
        String provId = this.providerId;
        int next = counter + 74 - 1;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return provId;
    }
}
