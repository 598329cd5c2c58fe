/*
 * Gathers the handles, modes, payload and output arrays of one signing call through setters.
 * execute throws IOException on every call, so callers must handle that exception. The getters
 * return the sign and counters arrays exactly as they were set; this class changes none of its
 * values.
 */
package util.auth.nativelib;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Signs a payload; the signature and the counters come back.
 */
public class NativeAuthRequest {
    private Pointer certReader;
    private Pointer privateKey;
    private Pointer privateKeyId;
    private int signMode;
    private int flags;
    private byte[] payload;
    private int securityMode;
    private byte[] sign;
    private int[] counters;

    public void setCertReader(Pointer certReader) {
        this.certReader = certReader;
    }

    public void setPrivateKey(Pointer privateKey) {
        this.privateKey = privateKey;
    }

    public void setPrivateKeyId(Pointer privateKeyId) {
        this.privateKeyId = privateKeyId;
    }

    public void setSignMode(int signMode) {
        this.signMode = signMode;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setSecurityMode(int securityMode) {
        this.securityMode = securityMode;
    }

    public void setSign(byte[] sign) {
        this.sign = sign;
    }

    public void setCounters(int[] counters) {
        this.counters = counters;
    }

    /**
     * Throws before touching any field, so values set beforehand are neither read nor changed.
     */
    public int execute() throws IOException {
        // The first commit declares no idp-shared entry point that takes these 9 values.
        throw new IOException("no idp-shared entry point for NativeAuthRequest");
    }

    /**
     * Returns the array given to setSign, or null if it was never set.
     */
    public byte[] getSign() {
        return sign;
    }

    public int[] getCounters() {
        return counters;
    }
}
