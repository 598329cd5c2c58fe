/*
 * Collects, through separate setters, the handles, byte arrays, lengths and single-byte options of
 * one native call, then exposes the handle that the call writes back. begin() must run before
 * getModuleHandle, since it creates the reference that getModuleHandle reads; without it, that
 * read hits a null field. Each byte array has its own length setter, and the class neither derives
 * nor compares the two, so callers keep each pair consistent.
 */
package util.sdk.idp.jna;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;

/**
 * Activates an auth module from a signed session; the module handle comes back through a reference.
 * execute() returns the activated modes.
 */
public class JnaModule {
    private Pointer authenticatorHandle;
    private Pointer codeSourceHandle;
    private byte[] signedSessionBlob;
    private int signedSessionBlobLength;
    private byte[] sessionPublicKey;
    private int sessionPublicKeyLength;
    private byte[] sessionPrivateKeyAttributes;
    private int sessionPrivateKeyAttributesLength;
    /**
     * A Java byte spans -128 to 127, so an option value of 200 is set as (byte) 200, which stores
     * -56.
     */
    private byte inputModality;
    private byte[] challenge;
    private int challengeLength;
    private byte salt;
    private byte challengeTypeId;
    private PointerByReference moduleHandle;

    public void begin() {
        // A fresh reference for each begin() means a handle from an earlier run is not read back
        // by mistake.
        moduleHandle = new PointerByReference();
    }

    public void setAuthenticatorHandle(Pointer authenticatorHandle) {
        this.authenticatorHandle = authenticatorHandle;
    }

    public void setCodeSourceHandle(Pointer codeSourceHandle) {
        this.codeSourceHandle = codeSourceHandle;
    }

    public void setSignedSessionBlob(byte[] signedSessionBlob) {
        this.signedSessionBlob = signedSessionBlob;
    }

    public void setSignedSessionBlobLength(int signedSessionBlobLength) {
        this.signedSessionBlobLength = signedSessionBlobLength;
    }

    public void setSessionPublicKey(byte[] sessionPublicKey) {
        this.sessionPublicKey = sessionPublicKey;
    }

    public void setSessionPublicKeyLength(int sessionPublicKeyLength) {
        this.sessionPublicKeyLength = sessionPublicKeyLength;
    }

    public void setSessionPrivateKeyAttributes(byte[] sessionPrivateKeyAttributes) {
        this.sessionPrivateKeyAttributes = sessionPrivateKeyAttributes;
    }

    public void setSessionPrivateKeyAttributesLength(int sessionPrivateKeyAttributesLength) {
        this.sessionPrivateKeyAttributesLength = sessionPrivateKeyAttributesLength;
    }

    public void setInputModality(byte inputModality) {
        this.inputModality = inputModality;
    }

    public void setChallenge(byte[] challenge) {
        this.challenge = challenge;
    }

    public void setChallengeLength(int challengeLength) {
        this.challengeLength = challengeLength;
    }

    public void setSalt(byte salt) {
        this.salt = salt;
    }

    public void setChallengeTypeId(byte challengeTypeId) {
        this.challengeTypeId = challengeTypeId;
    }

    public int execute() throws IOException {
        // The first commit declares no idp-shared entry point that takes these 14 values.
        throw new IOException("no idp-shared entry point for JnaModule");
    }

    public Pointer getModuleHandle() {
        // Returns null until native code writes a handle into the reference created by begin().
        return moduleHandle.getValue();
    }
}
