/*
 * Plain holder for seven SecureString values, stored by reference in constructor order as first
 * through seventh. The fields are public and mutable, and this class neither checks nor clears
 * them.
 */
package util.provision;

import util.io2.SecureString;

public class KeyBundle
{
    public SecureString first;
    public SecureString second;
    public SecureString third;
    public SecureString fourth;
    public SecureString fifth;
    public SecureString sixth;
    public SecureString seventh;

    public KeyBundle(final SecureString first, final SecureString second, final SecureString third, final SecureString fourth, final SecureString fifth,
            final SecureString sixth, final SecureString seventh)
    {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }
}
