/*
 * Holds two BigIntegers and the DomainParameters they belong to. Only x has a getter.
 */
package util.crypto.params;

import java.math.BigInteger;

public class KeyParams {
    protected final BigInteger x;

    public BigInteger getX() {
        return x;
    }

    protected final BigInteger y;
    protected final DomainParameters domain;

    public KeyParams(BigInteger x, BigInteger y,DomainParameters domain) {
        this.x = x;
        this.y = y;
        this.domain = domain;
    }
}
