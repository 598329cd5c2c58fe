/*
 * Collects the thirteen arguments of one authentication run through setters and keeps a reference
 * slot for the result handle. The handle is read back from that slot after the call. The wav path
 * and the MRCP buffer are each held as Object, so a String or a Pointer can fill them. Setters
 * only store values; nothing is checked or copied.
 */
package util.memory;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;

import util.auth.provider.AuthLibrary;

/**
 * Runs one authentication on a hit: the attributes, the audio, the paths and the callback go in,
 * the result handle comes back through a reference. execute() returns 1 on success.
 */
public class Authenticator {
    private Pointer handle;
    private String connectionId;
    private int socketId;
    private byte[] mlrAttributes;
    private int mlrLength;
    private byte[] audio;
    private int audioLength;
    /**
     * Holds a String or a Pointer, whichever of setWavPath and setWavPathPointer ran last.
     */
    private Object wavPath;
    /**
     * Same rule for setMrcpBuffer and setMrcpBufferPointer.
     */
    private Object mrcpBuffer;
    private int contentLength;
    private int capturedFixAddr;
    private AuthLibrary.AuthCallback callback;
    private PointerByReference result;

    /**
     * Must run before getResult, which reads the reference created here; without it, result stays
     * null.
     */
    public void init() {
        result = new PointerByReference();
    }

    public void setHandle(Pointer handle) {
        this.handle = handle;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public void setSocketId(int socketId) {
        this.socketId = socketId;
    }

    public void setMlrAttributes(byte[] mlrAttributes) {
        this.mlrAttributes = mlrAttributes;
    }

    public void setMlrLength(int mlrLength) {
        this.mlrLength = mlrLength;
    }

    public void setAudio(byte[] audio) {
        this.audio = audio;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public void setWavPath(String wavPath) {
        this.wavPath = wavPath;
    }

    public void setWavPathPointer(Pointer wavPath) {
        this.wavPath = wavPath;
    }

    public void setMrcpBuffer(String mrcpBuffer) {
        this.mrcpBuffer = mrcpBuffer;
    }

    public void setMrcpBufferPointer(Pointer mrcpBuffer) {
        this.mrcpBuffer = mrcpBuffer;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public void setCapturedFixAddr(int capturedFixAddr) {
        this.capturedFixAddr = capturedFixAddr;
    }

    public void setCallback(AuthLibrary.AuthCallback callback) {
        this.callback = callback;
    }

    public int execute() throws IOException {
        // The first commit declares no idp-shared entry point that takes these 13 values.
        throw new IOException("no idp-shared entry point for Authenticator");
    }

    /**
     * Returns the pointer stored in the reference; a fresh PointerByReference holds a null pointer
     * until native code writes into it.
     */
    public Pointer getResult() {
        return result.getValue();
    }
}
