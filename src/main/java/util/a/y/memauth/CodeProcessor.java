/*
 * Holds three native pointers, set through the setters; execute passes them in that order to a
 * single idp-shared function and returns its int result. Pointers never set are passed as null.
 */
package util.a.y.memauth;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * One idp-shared call on three handles; execute() returns the library's code.
 */
public class CodeProcessor {
    private Pointer firstPointer;
    private Pointer secondPointer;
    private Pointer thirdPointer;

    public void setFirstPointer(Pointer firstPointer) {
        this.firstPointer = firstPointer;
    }

    public void setSecondPointer(Pointer secondPointer) {
        this.secondPointer = secondPointer;
    }

    public void setThirdPointer(Pointer thirdPointer) {
        this.thirdPointer = thirdPointer;
    }

    public int execute() throws IOException {
        try {
            // Wrapping the LinkageError makes a missing or unlinkable library arrive as the
            // IOException callers already handle.
            return IdpNativeBinding3ArgA.INSTANCE._485a2wdgkUMag7WUz4ZTqF(firstPointer, secondPointer, thirdPointer);
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }
}
