package com.welrotec.idp.mobile.qr.emv.exception;

/**
 * Exception to be thrown when there is an encoding error with EMV data.
 */
public class EmvException extends Exception {

    public static int counter = 1;
    public static int lastCounter;
    public static final byte[] emptyBytes;
    public static final int fixedCode;
    public static char[] decodeBuffer;
    public final int code;

    static {
        initBuffer();
        emptyBytes = new byte[]{};
        fixedCode = 221;
        // obfuscation counter update; the parity is not used
        int next = EmvException.counter + 115;
        lastCounter = next % 128;
        int parity = next % 2;
    }

    /**
     * Constructor
     *
     * @param msg      the message
     * @param code     the exception code
     * @param caused   the caused throwables
     */
    public EmvException(final String msg, final int code, final Throwable caused) {
        super(msg, caused);
        this.code = code;
    }


    public static void initBuffer() {
        decodeBuffer = new char[]{};
    }

}
