package util.auth;

import android.view.Gravity;

import com.welrotec.idp.mobile.core.IdpException;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import util.auth.api2.AuthBuffer;
import util.auth.check.StringDecryptor;
import util.auth.error.CipherException;
import util.auth.fault.CipherFailure;
import util.auth.fault.TransformFailure;
import util.core.auth.guard.InputGuard;
import util.auth.sync.lock.StateHolder;

public class SecureSession {

    private static char decodeKey0;
    private static char decodeKey1;
    private static char decodeKey3;
    private static char decodeKey2;

    protected AuthSession session;
    private Pointer handle;

    static {
        initDecodeKeys();
    }

    public SecureSession(AuthSession session) {
        try {
            this.session = session;
            PointerByReference pointerByReference = new PointerByReference();
            int retCode = AuthBridge.instance.getStatus(session.getHandle(), pointerByReference);

            try {
                StringDecryptor.verify(retCode);
            } catch (IdpException e) {
                String message;
                try {
                    message = (String) IdpException.class
                            .getMethod(decode("", 10 - Gravity.getAbsoluteGravity(0, 0)).intern(), null)
                            .invoke(e, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw new IllegalStateException(message);
            }
            handle = pointerByReference.getValue();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void initDecodeKeys() {
        decodeKey0 = '\u3706';
        decodeKey1 = '\u2f96';
        decodeKey3 = '\u3f53';
        decodeKey2 = '\uc1b2';
    }

    // Decodes two chars per step with 16 rounds of a TEA-like cipher.
    private static String decode(String encoded, int length) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (StateHolder.lock) {
            char[] result = new char[chars.length];
            StateHolder.index = 0;
            char[] block = new char[2];
            while (true) {
                int index = StateHolder.index;
                if (index >= chars.length) {
                    return new String(result, 0, length);
                }
                block[0] = chars[index];
                index++;
                block[1] = chars[index];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    char newRight = (char) (right - (left + sum ^ (left << 4) + decodeKey0 ^ (left >>> 5) + decodeKey1));
                    block[1] = newRight;
                    int mix = newRight + sum ^ (newRight << 4) + decodeKey2;
                    block[0] = (char) (left - ((newRight >>> 5) + decodeKey3 ^ mix));
                    sum -= 40503;
                }
                int position = StateHolder.index;
                result[position] = block[0];
                result[position + 1] = block[1];
                StateHolder.index = position + 2;
            }
        }
    }

    public String process(AuthBuffer buffer, String in, String xattrName, byte[] xattrValue) throws TransformFailure, CipherFailure, CipherException, IdpException {
        InputGuard.checkState(new Object[]{});
        byte[] out = new byte[100];
        int[] len = new int[]{};
        AuthBridge bridge = AuthBridge.instance;
        Pointer handle = this.handle;
        Pointer buf = buffer.getPointer();
        byte[] inBytes = in.getBytes();
        int inLen = in.getBytes().length;
        byte[] xattrNameBytes = xattrName == null ? null : xattrName.getBytes();
        int xattrNameLen = xattrName == null ? 0 : xattrName.getBytes().length;
        int xattrValueLen = xattrValue == null ? 0 : xattrValue.length;
        int retCode = bridge.authenticate(handle, buf, inBytes, inLen, xattrNameBytes, xattrNameLen, xattrValue, xattrValueLen, out, len);
        StringDecryptor.verify(retCode);
        return new String(out, 0, len[0]);
    }

    public String decrypt(AuthBuffer buffer) throws TransformFailure, CipherFailure, CipherException, IdpException {
        InputGuard.checkState(new Object[]{});
        byte[] out = new byte[100];
        int[] len = new int[]{};
        StringDecryptor.verify(AuthBridge.instance.queryAuth(handle, buffer.getPointer(), out, len));
        return new String(out, 0, len[0]);
    }

    public String decryptText(AuthBuffer buffer, String text) throws TransformFailure, CipherFailure, CipherException, IdpException {
        InputGuard.checkState(new Object[]{});
        byte[] out = new byte[100];
        int[] len = new int[]{};
        StringDecryptor.verify(AuthBridge.instance.callAuth(handle, buffer.getPointer(), text.getBytes(), text.getBytes().length, out, len));
        return new String(out, 0, len[0]);
    }

    public String decryptAll(AuthBuffer buffer, String[] strings) throws TransformFailure, CipherFailure, CipherException, IdpException {
        InputGuard.checkState(new Object[]{});
        InputGuard.validate(strings);
        int[] lengths = new int[strings.length];
        byte[] in = InputGuard.encode(strings, lengths);
        byte[] out = new byte[100];
        int[] len = new int[]{};
        StringDecryptor.verify(AuthBridge.instance.requestUuid(handle, buffer.getPointer(), in, lengths, strings.length, out, len));
        return new String(out, 0, len[0]);
    }

    @Override
    public void finalize() {
        try {
            if (handle != null) {
                // Release the native context
                NativeContextReleaser.instance.release(handle);
                handle = null;
            }
        } finally {
            try {
                super.finalize();
            } catch (Throwable t) {
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
