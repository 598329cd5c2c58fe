/*
 * Calls into the native auth layer in three ways. init loads and binds it and hands the native
 * handle back through a PointerByReference. submit sends bytes and an int against a pointer, and
 * handle passes a result and a status on. Each call catches IOException, and in that case init and
 * submit return -100. Around the calls, two static counters are stepped modulo 128.
 */
package util.auth.idp;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;

import util.auth.jna.NativeAuth;
import util.auth.natives.calls.NativeResultCall;
import util.auth.natives.calls.NativeSubmitCall;

// The counters are advanced with obfuscated arithmetic around each native call.
public class NativeBridge {
    private static int my_flag1;
    public static NativeBridge ref;
    private static int my_flag;

    public NativeBridge() {
    }

    public int submit(Pointer pointer, byte[] data, int argument) {
        // Stays -100 only when the submit path throws IOException, since a successful invoke
        // replaces it.
        int status = -100;

        try {
            NativeSubmitCall call = new NativeSubmitCall();
            call.setHandle(pointer);
            call.setData(data);
            call.setArgument(argument);
            status = call.invoke();
            // Runs only after invoke returns: my_flag1 becomes (my_flag + 51) % 128, so a my_flag
            // of 7 gives 58.
            int next = my_flag + 52 - 1;
            my_flag1 = next % 128;
            int parity = next % 2;
        } catch (IOException e) {
        }

        int current = my_flag1;
        // The bit expression equals current + 0x4b, so a my_flag1 of 58 gives 133, and my_flag
        // becomes 133 % 128 = 5.
        int next = ((current ^ 0x4b | current & 0x4b) << 1) - (~current & 0x4b | current & ~0x4b);
        my_flag = next % 128;
        int parity = next % 2;
        return status;
    }

    public void handle(NativeResult result, NativeStatus status) {
        NativeResultCall call = new NativeResultCall();
        call.setResult(result);
        call.setStatus(status);
        try {
            call.execute();
            int current = my_flag1;
            int next = (current ^ 0x29) + ((current & 0x29) << 1);
            my_flag = next % 128;
            int parity = next % 2;
        } catch (IOException e) {
        }

        // Runs whether or not execute threw. next is my_flag1 + 9, so a my_flag1 of 58 gives 67,
        // which is odd and returns.
        int next = my_flag1 + 10 - 1;
        my_flag = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        // An even counter value ends in a NullPointerException.
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public int init(PointerByReference reference) {
        int status;
        try {
            NativeAuth auth = new NativeAuth();
            auth.load();
            status = auth.bind();
            // The caller gets the native handle through reference, and bind's result becomes the
            // returned status.
            reference.setValue(auth.get());
        } catch (IOException e) {
            // An IOException here returns -100 at once, and this call does not set reference.
            status = -100;
            int next = my_flag + 118 - 1;
            my_flag1 = next % 128;
            int parity = next % 2;
            return status;
        }
        int current = my_flag1;
        int low = current & 1;
        int rest = (current | 1) & ~low;
        int carry = low << 1;
        // Adds 1 to current. For an even value rest is current | 1; for an odd value rest is
        // current - 1 and carry is 2. For example, 58 gives 59.
        int next = (rest ^ carry) + ((rest & carry) << 1);
        my_flag = next % 128;
        int parity = next % 2;
        int following = my_flag + 118 - 1;
        my_flag1 = following % 128;
        int followingParity = following % 2;
        return status;
    }

    static {
        my_flag = 1;
        ref = new NativeBridge();
        int current = my_flag1;
        // Equals current + 7, so with my_flag1 still 0 at class load, my_flag becomes 7 and
        // replaces the 1 assigned above.
        int next = (current ^ 7) - ~((current & 7) << 1) - 1;
        my_flag = next % 128;
        int parity = next % 2;
    }
}
