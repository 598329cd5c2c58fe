/*
 * Hands one entered PIN from the entry callback to a thread blocked on a Semaphore. onPinEntered
 * stores a clone of the key, and onPinEntryCancelled wipes any stored one; both then call
 * releaseLock, which releases the semaphore when one was passed in. The waiter reads the PIN
 * through getPacket, which returns a copy, and clears the stored one with wipePacket. Two static
 * counters, stored modulo 128, are advanced by the callbacks and accessors and pick branches, not
 * returned values.
 */
package util.a.y.provision;

import java.util.concurrent.Semaphore;
import util.auth.client2.Packet;
import util.auth.crypto.ArrayWiper;
import util.model.CopyableKey;

/*
  Internal class used to hand the entered pin over to the waiting caller.
 */
class PinEntryHandler {

    // rolling state updated by every method
    private static int counter = 1;
    /**
     * Shared by all handlers without locking.
     */
    private static int phase;

    /**
     * Holds this handler's own clone of the entered pin; it stays null until onPinEntered runs.
     */
    private Packet packet;
    private final Semaphore permits;

    /**
     * Handler for pin entry result.
     */
    public PinEntryHandler() {
        // With no semaphore, releaseLock only updates the counters.
        permits = null;
    }

    /**
     * Create handler with a semaphore to release when the pin is
     * provided or the entry is cancelled.
     */
    public PinEntryHandler(final Semaphore _permits) {
        permits = _permits;
    }

    /**
     * Release entry lock if one was provided.
     */
    private void releaseLock() {
        int ph = phase;
        // i2 works out to phase + 57, since (i1 | -1) is -1 and -~i1 is i1 + 1; with phase 0 that
        // is 57, which is odd, so the release branch runs.
        int i1 = ph + 59 - 1;
        int i2 = ((i1 | 0xffffffff) << 1) - ~i1;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            Semaphore semaphore = permits;
            if (semaphore != null) {
                // i3 is ph ^ 0x1b and i4 is twice ph & 0x1b, so i5 is phase + 27.
                int i3 = ph & ~0x1b | ~ph & 0x1b;
                int i4 = (ph & 0x1b) << 1;
                int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
                counter = i5 % 128;
                int i6 = i5 % 2;
                // One permit is released per call; calling both callbacks, or one of them twice,
                // releases more than one.
                semaphore.release();
                int i7 = counter;
                int i8 = i7 & 0x6f;
                int i9 = i8 + (i7 ^ 0x6f | i8);
                phase = i9 % 128;
                int i10 = i9 % 2;
            }
            int ph1 = phase;
            int i3 = ((ph1 | 0x25) << 1) - (ph1 ^ 0x25);
            counter = i3 % 128;
            if (i3 % 2 != 0) {
                return;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Pass along the provided pin.
     */
    public void onPinEntered(CopyableKey pin) {
        int i = phase + 82 - 1;
        counter = i % 128;
        if (i % 2 != 0) {
            ArrayWiper.guard(new Object[] {});
        } else {
            Object[] args = new Object[0];
            args[0] = pin;
            ArrayWiper.guard(args);
        }
        // A clone is stored, so the caller may wipe its own key afterwards; it is stored before
        // releaseLock so the woken waiter finds it.
        this.packet = (Packet) pin.clone();
        releaseLock();
    }

    /**
     * Pass along cancellation.
     */
    public void onPinEntryCancelled() {
        int i = phase + 12 - 1;
        counter = i % 128;
        int i1 = i % 2;
        // The wipe happens before the release, so the waiter wakes only after any stored pin is
        // wiped; the field keeps its reference, so getPacket then returns a copy of it rather than
        // null.
        wipePacket();
        releaseLock();
        int i2 = counter;
        int i3 = ((i2 | 0x33) << 1) - (i2 ^ 0x33);
        phase = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Get a copy of the pin stored in this handler. Returns null if
     * no pin is set.
     */
    public Packet getPacket() {
        int ph = phase;
        int i = (ph ^ 0x49 | ph & 0x49) << 1;
        int i1 = -(~ph & 0x49 | ph & ~0x49);
        // Reduces to phase + 73 by the and-plus-or identity; its parity selects 91 or 98.
        int i2 = (i & i1) + (i1 | i);
        int i3 = i2 % 128;
        counter = i3;
        int i4 = i2 % 2 == 0 ? 91 : 98;
        Packet result;
        if (i4 != 98) {
            int i5 = 28 / 0;
        }
        // Null means onPinEntered has not run on this handler; otherwise a copy is returned so the
        // caller can wipe it apart from the stored pin.
        if (packet == null) {
            int i6 = i3 & 0x15;
            int i7 = i6 - ~-(-(i3 ^ 0x15 | i6)) - 1;
            phase = i7 % 128;
            int i8 = i7 % 2;
            int i9 = (i3 ^ 0x53 | i3 & 0x53) << 1;
            int i10 = -(~i3 & 0x53 | i3 & ~0x53);
            int i11 = (i9 & i10) + (i10 | i9);
            phase = i11 % 128;
            int i12 = i11 % 2;
            result = null;
        } else {
            result = packet.copy();
            int i6 = counter;
            int i7 = ((i6 | 0x24) << 1) - (i6 ^ 0x24) - 1;
            phase = i7 % 128;
            int i8 = i7 % 2;
        }
        int ph1 = phase;
        int i6 = ph1 & 0x6b;
        int i7 = ((ph1 | 0x6b) & ~i6) + (i6 << 1);
        counter = i7 % 128;
        if (i7 % 2 != 0) {
            return result;
        }
        throw null;
    }

    /**
     * Wipe the pin stored in this handler.
     */
    public void wipePacket() {
        int ph = phase;
        int i = ph & 0x5f;
        // Reduces to phase + 95; with phase 0 this is 95, which is odd, so the stored packet is
        // wiped when present.
        int i2 = i - ~-(-(ph ^ 0x5f | i)) - 1;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            Packet packet = this.packet;
            if (packet != null) {
                packet.wipe();
                int ph1 = phase;
                int i3 = (ph1 ^ 0x59) + ((ph1 & 0x59) << 1);
                counter = i3 % 128;
                int i4 = i3 % 2;
            }
            int i3 = counter;
            int i4 = ((i3 | 0x1a) << 1) - (i3 ^ 0x1a);
            // i4 is counter + 26, and adding (i4 | -1) subtracts one, giving counter + 25.
            int i5 = (i4 & ~0) + (i4 | 0xffffffff);
            phase = i5 % 128;
            if (i5 % 2 == 0) {
                return;
            }
            throw null;
        }
        throw null;
    }
}
