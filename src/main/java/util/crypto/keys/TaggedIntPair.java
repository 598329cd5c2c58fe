/*
 * Holds two BigIntegers and an int tag as secret parameters. equals requires both numbers and the
 * tag to match, and hashCode mixes the same three values.
 */
package util.crypto.keys;

import java.math.BigInteger;

import util.crypto.core.api.SecretParameters;

public class TaggedIntPair
  implements SecretParameters
{

  private BigInteger value;
  private BigInteger secret;
  private int integer;

  /**
   * The tag defaults to 0.
   */
  public TaggedIntPair(BigInteger x, BigInteger y)
  {
    this(x, y, 0);
  }

  public TaggedIntPair(BigInteger x, BigInteger y, int tag)
  {
    // The first argument x is stored as secret and returned by getX; the second argument y is
    // stored as value and returned by getY.
    value = y;
    secret = x;
    integer = tag;
  }

  public int getTag()
  {
    return integer;
  }

  public boolean equals(Object obj)
  {
    if(!(obj instanceof TaggedIntPair))
      return false;
    TaggedIntPair taggedintpair = (TaggedIntPair)obj;
    if(taggedintpair.getX().equals(secret) && taggedintpair.getY().equals(value) && taggedintpair.getTag() == integer)
      return true;
    else
      return false;
  }

  public int hashCode()
  {
    // XORs the two number hashes and adds the tag, so objects that are equal under equals get the
    // same hash.
    return (getX().hashCode() ^ getY().hashCode()) + integer;
  }

  public BigInteger getX()
  {
    return secret;
  }

  public BigInteger getY()
  {
    return value;
  }
}
