package util.provision;

/**
 * The certificate a provisioned key is bound to, with the level of protection it was issued at.
 */
public class CertInfo {

    public enum Level {
        DEFAULT
    }
}
