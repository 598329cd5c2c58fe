package com.welrotec.idp.mobile.fasttrack;

/**
 * Exception of the FastTrack API: an error code with the message or the cause it stands for.
 */
public class FastTrackException extends Exception {

    private final int code;

    public FastTrackException(int code, String message) {
        super(message);
        this.code = code;
    }

    public FastTrackException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
