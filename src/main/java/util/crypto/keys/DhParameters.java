/*
 * Holds six big-integer group values (modulus, prime, generator, seed, cofactor and subgroup
 * order) behind read-only getters. The only constructor is protected and passes false and two
 * nulls to ParameterBase, so instances can only be made by subclasses or by code in this package.
 */
package util.crypto.keys;

import java.math.BigInteger;

public class DhParameters
    extends ParameterBase
{
    private BigInteger modulus;
    private BigInteger prime;
    private BigInteger generator;
    private BigInteger seed;
    private BigInteger cofactor;
    private BigInteger subgroupOrder;
    public BigInteger getModulus() {return modulus;}
    public BigInteger getPrime() {return prime;}
    public BigInteger getGenerator() { return generator; }
    public BigInteger getSeed() {return seed;}
    public BigInteger getCofactor() {return cofactor;}
    public BigInteger getSubgroupOrder() {return subgroupOrder;}
    protected DhParameters()
    {
        super(false, null, null);
    }
}
