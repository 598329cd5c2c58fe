package util.auth.nativeshared;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * One idp-shared call on three handles and two byte arrays; the int values come back.
 */
public class AuthSessionNative {
    private Pointer firstPointer;
    private Pointer secondPointer;
    private Pointer thirdPointer;
    private byte[] firstBytes;
    private byte[] secondBytes;
    private int[] ints;

    public void setFirstPointer(Pointer firstPointer) {
        this.firstPointer = firstPointer;
    }

    public void setSecondPointer(Pointer secondPointer) {
        this.secondPointer = secondPointer;
    }

    public void setThirdPointer(Pointer thirdPointer) {
        this.thirdPointer = thirdPointer;
    }

    public void setFirstBytes(byte[] firstBytes) {
        this.firstBytes = firstBytes;
    }

    public void setSecondBytes(byte[] secondBytes) {
        this.secondBytes = secondBytes;
    }

    public void setInts(int[] ints) {
        this.ints = ints;
    }

    public int invoke() throws IOException {
        // The entry point takes 7 arguments; those this call has no value for go as null.
        try {
            return AuthLibraryC.INSTANCE._5CiaHm3ZgJ695YdWeYfpQvu3HNdnKpr7U(firstPointer, secondPointer, thirdPointer, firstBytes, secondBytes, ints, null);
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }

    public int[] getInts() {
        return ints;
    }
}
