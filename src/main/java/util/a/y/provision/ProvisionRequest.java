/*
 * Holds one provisioning request: the constructor stores a type, a string, a byte array and an
 * int. getIdentifier() and getData() return the int and the array. clear() wipes the array and
 * resets the string and type but leaves the int.
 */
package util.a.y.provision;

import util.auth.crypto.ArrayWiper;

public class ProvisionRequest {
    private static int state = 1;
    private static int status;
    private String label;
    private int length;
    private byte[] serverHost;
    private int type;

    public ProvisionRequest(int authType, String secret, byte[] username, int userId) {
        this.type = authType;
        this.label = secret;
        this.serverHost = username;
        this.length = userId;
    }

    public void clear() {
        int current = state;
        // This equals state + 61; from the initial state 1 the first clear() sets status to 62,
        // then the closing update sets state to (62 + 81) % 128 = 15.
        int next = (current & 62) + (current | 62) - 1;
        status = next % 128;
        // Only the array is passed to the wiper; the reference is kept, so a later getData()
        // returns this same array.
        ArrayWiper.wipe(this.serverHost);
        this.label = null;
        this.type = -1;
        current = status;
        next = (current ^ 81) + ((current & 81) << 1);
        state = next % 128;
    }

    public int getIdentifier() {
        int current = status;
        // next is status + 25: status 0 before any clear() gives 25, and 62 after the first
        // clear() gives 87, both odd.
        int next = (current ^ 25) + ((current & 25) << 1);
        state = next % 128;
        // an even counter value fails with a NullPointerException
        if (next % 2 != 0) {
            int value = this.length;
            // This equals status + 33, giving 33 or 95 for those two status values, both odd, so
            // length is returned.
            next = (current & 33) + (current | 33);
            state = next % 128;
            if (next % 2 != 0) {
                return value;
            }
            throw null;
        }
        throw null;
    }

    public byte[] getData() {
        int current = status;
        // status + 59 is 59 before any clear() and 121 after the first, both odd, so the array is
        // returned here.
        int next = (current & 59) + (current | 59);
        state = next % 128;
        if (next % 2 != 0) {
            return this.serverHost;
        }
        // an even counter value fails with an ArithmeticException
        byte[] data = this.serverHost;
        int trap = 53 / 0;
        return data;
    }
}
