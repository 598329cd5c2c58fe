/*
 * Static state shared by every user: an index from zero, a last character and a lock.
 */
package util.auth.ipc.sync;

public class CipherState {
    public static int index = 0;

    public static char lastChar;

    public static final Object lock = new Object();
}
