/*
 * Wraps a native pointer so that a code can be read through NativeAuthBinding and the native
 * object is released when the wrapper is garbage collected. The constructor copies the pointer's
 * native address into a PointerHandle. That handle is the argument to readCode in getCode and to
 * release in the finalizer, and it is what pointer() returns. Release results go through
 * ErrorCodeMapper.check, and any IdpException raised there during finalization is discarded.
 */
package util.security.cipher;

import com.welrotec.idp.mobile.core.IdpException;
import com.sun.jna.Pointer;

import util.auth.binding.CodeSource;
import util.auth.binding.NativeAuthBinding;
import util.auth.crypto.ErrorCodeMapper;

public class NativeHandle implements CodeSource {
    private static int branchState = 0;
    private static int branchSeed = 1;
    /**
     * The release is tied to the finalization of this handle, not of the Pointer given to the
     * constructor.
     */
    private PointerHandle handle;

    public NativeHandle(Pointer pointer) {
        this.handle = new PointerHandle(pointer);
    }

    /**
     * Reads the code from the native side on every call, with no caching.
     */
    @Override
    public int getCode() {
        int i4 = branchState;
        int i8 = (i4 ^ 67) + ((i4 & 67) << 1);
        branchSeed = i8 % 128;
        int i10 = i8 % 2;
        int code = NativeAuthBinding.INSTANCE.readCode(this.handle);
        int i11 = branchState + 43;
        branchSeed = i11 % 128;
        if (i11 % 2 == 0) {
            throw null;
        }
        return code;
    }

    /**
     * Returns the handle itself, so callers that keep it reachable also delay its finalizer and
     * the native release.
     */
    public Pointer pointer() {
        int i4 = branchSeed;
        int i9 = (i4 & 11) + ((i4 ^ 11) | (i4 & 11));
        branchState = i9 % 128;
        int i10 = i9 % 2;
        PointerHandle pointerHandle = this.handle;
        int i11 = i4 & 63;
        int i12 = (((i4 | 63) & (~i11)) - (~(i11 << 1))) - 1;
        branchState = i12 % 128;
        if (i12 % 2 == 0) {
            return pointerHandle;
        }
        throw null;
    }

    public static class PointerHandle extends Pointer {

        private static int finalizeState = 0;
        private static int finalizeSeed = 1;

        public PointerHandle(Pointer pointer) {
            // Pointer.nativeValue extracts the raw address, so this handle points at the same
            // native memory as the given Pointer without keeping a reference to that object.
            super(Pointer.nativeValue(pointer));
        }

        /**
         * Calls release on the native object when the JVM finalizes this handle; the finally block
         * makes super.finalize run even if release or the check throws.
         */
        @Override
        public void finalize() {
            int i4 = finalizeSeed;
            int i8 = i4 & 41;
            int i9 = ((i8 | (i4 ^ 41)) << 1) + (-((i4 | 41) & (~i8)));
            finalizeState = i9 % 128;
            int i10 = i9 % 2;
            // Exceptions other than IdpException still leave the method after the finally block,
            // and the JVM ignores exceptions thrown from a finalizer.
            try {
                if (!(i10 == 0)) {
                    ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.release(this));
                } else {
                    ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.release(this));
                }
            } catch (IdpException e5) {
                // release errors are ignored during finalization
            } finally {
                try {
                    super.finalize();
                } catch (Throwable th2) {
                    // failures of the superclass finalizer are ignored
                }
            }
            int i11 = finalizeState;
            int i12 = i11 ^ 47;
            int i13 = (((i11 & 47) | i12) << 1) - i12;
            finalizeSeed = i13 % 128;
            int i14 = i13 % 2;
        }
    }
}
