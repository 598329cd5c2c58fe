package util.scheme;

/**
 * How OaepCipher encrypts: VERSION_1 with RSA PKCS#1 v1.5 padding, VERSION_2 with RSA-OAEP.
 */
public enum EncryptionVersion {
    VERSION_1,
    VERSION_2
}
