package util.crypto.keys;

import java.math.BigInteger;

/**
 * The group a Diffie-Hellman public key lives in: the prime modulus and the order of the
 * subgroup.
 */
public interface PublicKeyInfo {

    BigInteger getPrime();

    BigInteger getOrder();
}
