/*
 * Holds a timeout, endpoint kinds and certificates. Each getter first advances the static
 * counters, which are shared by all instances. The parity of the new sum then decides whether the
 * getter returns its field or throws, either ArithmeticException from an integer division by zero
 * or NullPointerException.
 */
package util.mode;

import java.security.cert.X509Certificate;

public final class NetworkConfig
{
    public int timeoutMillis;
    public AuthContext.Kind[] endpoints;
    public X509Certificate[] certificates;
    // Counters that drive the opaque branch checks in the getters below.
    public static int controlFlowSeed = 0;
    public static int controlFlowState = 1;
    public static int threshold = 102;
    public static boolean enabled = true;
    public static char[] charTable = {'\u00AF', '\u00D4', '\u00D9', '\u00CB', '\u00C9', '\u00DB',
            '\u00D8', '\u0086', '\u00D6', '\u00D3', '\u00CF', '\u00DA', '\u00DD', '\u00D5', '\u00C7',
            '\u00D2', '\u00CA', '\u00DC'};

    {
        // This instance initializer gives every new object a 30000 default before any constructor
        // body runs.
        this.timeoutMillis = 30000;
    }

    public X509Certificate[] getCertificates()
    {
        int i = NetworkConfig.controlFlowSeed;
        int i2 = i + 125;
        NetworkConfig.controlFlowState = i2 % 128;
        // With the seed at 0, i2 is 125, which is odd, so the array is returned directly.
        if (i2 % 2 == 0)
        {
            X509Certificate[] arrX509Certificate = this.certificates;
            int n = 20 / 0;
            return arrX509Certificate;
        }
        return this.certificates;
    }

    public AuthContext.Kind[] getEndpoints()
    {
        int i = NetworkConfig.controlFlowState;
        int i2 = i + 105;
        int i3 = i2 % 128;
        NetworkConfig.controlFlowSeed = i3;
        AuthContext.Kind[] arrKind = this.endpoints;
        // From state 1, i2 is 106, which is even, so this branch is skipped. The seed becomes 106,
        // then n2 is 137 and the state becomes 9, which is odd, so the array is returned.
        if (i2 % 2 != 0)
        {
            int n = 55 / 0;
        }
        int n2 = i3 + 31;
        NetworkConfig.controlFlowState = n2 % 128;
        if (n2 % 2 != 0)
        {
            return arrKind;
        }
        // "throw null" raises NullPointerException whenever n2 is even.
        throw null;
    }

    public int getTimeoutMillis()
    {
        int i = NetworkConfig.controlFlowSeed;
        int i2 = 23 + i;
        NetworkConfig.controlFlowState = i2 % 128;
        if (i2 % 2 == 0)
        {
            int n = this.timeoutMillis;
            int n2 = 32 / 0;
            return n;
        }
        int n = this.timeoutMillis;
        int n2 = i + 75;
        NetworkConfig.controlFlowState = n2 % 128;
        // With the seed at 0, n2 is 75, which is odd, so 30000 is returned.
        if (n2 % 2 == 0)
        {
            int n3 = 95 / 0;
        }
        return n;
    }
}
