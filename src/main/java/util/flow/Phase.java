package util.flow;

import java.security.cert.X509Certificate;

import util.mode.AuthContext;

/**
 * The TLS settings a session's provisioning connection is made with; StringDecryptor holds the
 * default one, the platform's.
 */
public class Phase extends AuthContext {

    /**
     * A TLS option a connection is made with.
     */
    public enum Option {
    }

    private final int localKeyId;
    private final X509Certificate[] trustedRootCas;
    private final Option[] options;

    public Phase() {
        this(0, null);
    }

    public Phase(int localKeyId) {
        this(localKeyId, null);
    }

    public Phase(int localKeyId, X509Certificate[] trustedRootCas, Option... options) {
        this.localKeyId = localKeyId;
        this.trustedRootCas = trustedRootCas;
        this.options = options;
    }

    public int getLocalKeyId() {
        return localKeyId;
    }

    public X509Certificate[] getTrustedRootCas() {
        return trustedRootCas;
    }

    public Option[] getOptions() {
        return options;
    }
}
