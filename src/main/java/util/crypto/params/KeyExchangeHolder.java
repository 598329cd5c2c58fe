package util.crypto.params;

import util.auth.crypto.curve.CurveDomain;
import util.auth.crypto.curve.DefaultKeyExchange;
import util.auth.crypto.curve.KeyExchange;

public class KeyExchangeHolder implements KeyParamsSource {

    protected final KeyParams params;
    protected final KeyExchange exchange;

    public KeyExchangeHolder(CurveDomain domain, KeyParams keyParams) {
        this.params = keyParams;
        exchange = new DefaultKeyExchange(domain.derive(keyParams.getX()));
    }
}
