/*
 * Keeps a KeyParams and builds a point map from it. The map scales x coordinates by the key's x
 * value, turned into a field element of the given curve.
 */
package util.crypto.params;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ScaleXPointMap;
import org.bouncycastle.math.ec.ECPointMap;

public class KeyExchangeHolder implements KeyParamsSource {

    protected final KeyParams params;
    protected final ECPointMap exchange;

    public KeyExchangeHolder(ECCurve domain, KeyParams keyParams) {
        this.params = keyParams;
        exchange = new ScaleXPointMap(domain.fromBigInteger(keyParams.getX()));
    }
}
