/*
 * Holds the inputs of one key-exchange call, each set through its own setter, and exposes the
 * retStatus and counters arrays afterwards. execute throws IOException on every call, so the
 * getters only ever return the arrays that were set, or null.
 */
package util.auth.nativelib;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Runs a key-exchange session; the return status and the counters come back.
 */
public class NativeSession {
    private Pointer pr;
    private Pointer uu;
    private Pointer di;
    private int ktLen;
    private int kt;
    private int rt;
    private byte[] csr;
    private int iv;
    private byte[] ct;
    private int jsize;
    private int hmacLen;
    private int len;
    /**
     * Typed Object because it takes either a Pointer from setAuthChallPointer or a byte array from
     * setAuthChall; whichever setter runs last wins.
     */
    private Object authChall;
    private int authChallLen;
    private int ctLen;
    private byte[] ss;
    private int ssLen;
    private byte[] uuid;
    private int uuidLen;
    private int serverKeyLen;
    private int retStatusLen;
    private byte[] retStatus;
    private int[] counters;

    public void setPr(Pointer pr) {
        this.pr = pr;
    }

    public void setUu(Pointer uu) {
        this.uu = uu;
    }

    public void setDi(Pointer di) {
        this.di = di;
    }

    public void setKtLen(int ktLen) {
        this.ktLen = ktLen;
    }

    public void setKt(int kt) {
        this.kt = kt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    public void setCsr(byte[] csr) {
        this.csr = csr;
    }

    public void setIv(int iv) {
        this.iv = iv;
    }

    public void setCt(byte[] ct) {
        this.ct = ct;
    }

    public void setJsize(int jsize) {
        this.jsize = jsize;
    }

    public void setHmacLen(int hmacLen) {
        this.hmacLen = hmacLen;
    }

    public void setLen(int len) {
        this.len = len;
    }

    /**
     * Shares the authChall field with setAuthChall and replaces any byte array stored there.
     */
    public void setAuthChallPointer(Pointer authChall) {
        this.authChall = authChall;
    }

    /**
     * Replaces any Pointer left by setAuthChallPointer; no length is derived here, so
     * setAuthChallLen must be called separately.
     */
    public void setAuthChall(byte[] authChall) {
        this.authChall = authChall;
    }

    public void setAuthChallLen(int authChallLen) {
        this.authChallLen = authChallLen;
    }

    public void setCtLen(int ctLen) {
        this.ctLen = ctLen;
    }

    public void setSs(byte[] ss) {
        this.ss = ss;
    }

    public void setSsLen(int ssLen) {
        this.ssLen = ssLen;
    }

    public void setUuid(byte[] uuid) {
        this.uuid = uuid;
    }

    public void setUuidLen(int uuidLen) {
        this.uuidLen = uuidLen;
    }

    public void setServerKeyLen(int serverKeyLen) {
        this.serverKeyLen = serverKeyLen;
    }

    public void setRetStatusLen(int retStatusLen) {
        this.retStatusLen = retStatusLen;
    }

    public void setRetStatus(byte[] retStatus) {
        this.retStatus = retStatus;
    }

    public void setCounters(int[] counters) {
        this.counters = counters;
    }

    /**
     * Fails before reading any field, so the values from the setters stay unread and unchanged.
     */
    public int execute() throws IOException {
        // The first commit declares no idp-shared entry point that takes these 23 values.
        throw new IOException("no idp-shared entry point for NativeSession");
    }

    /**
     * Returns the array passed to setRetStatus, or null when none was set.
     */
    public byte[] getRetStatus() {
        return retStatus;
    }

    /**
     * Returns the counters field as it was given to setCounters.
     */
    public int[] getCounters() {
        return counters;
    }
}
