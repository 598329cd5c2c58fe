package com.welrotec.idp.mobile.core;

import java.util.Locale;

public class IdpException extends Exception {
    private static int AuthMode = 1;
    private static int lastValue;
    private final int AuthResultCode;
    private final int AuthInput;

    public IdpException(int resultCode, int input, String message, Object... args) {
        this(resultCode, input, null, message, args);
    }

    public IdpException(int resultCode, int input, Throwable throwable, String message, Object... args) {
        super(message == null ? "" : String.format(Locale.US, message, args), throwable);
        this.AuthResultCode = resultCode;
        this.AuthInput = input;
    }

    public int getCode() {
        // opaque arithmetic: AuthMode stays 1, so the code is always returned
        int mode = AuthMode;
        int low = mode & 11;
        int mixed = low + (mode ^ 11 | low);
        lastValue = mixed % 128;
        int parity = mixed % 2;
        int code = this.AuthInput;
        int next = mode + 40 - 1;
        lastValue = next % 128;
        if ((next % 2 != 0 ? 79 : 11) != 79) {
            return code;
        }
        try {
            int trap = 54 / 0;
            return code;
        } catch (Throwable th) {
            throw th;
        }
    }

    public int getDomain() {
        // opaque arithmetic: AuthMode stays 1, so the domain is always returned
        int mode = AuthMode;
        int low = mode & 17;
        int doubled = (mode ^ 17 | low) << 1;
        int negated = -((mode | 17) & ~low);
        int mixed = (doubled & negated) + (negated | doubled);
        lastValue = mixed % 128;
        if ((mixed % 2 != 0 ? 28 : 8) != 28) {
            return this.AuthResultCode;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
