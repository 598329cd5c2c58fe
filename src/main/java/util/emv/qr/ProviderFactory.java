/*
 * Supplies the MPM factory for a given DecoderFactory by delegating to its createMpmFactory, which
 * by default wraps that same DecoderFactory in an EmvDecoderFactory, so provider, MPM factory and
 * decoder share one DecoderFactory.
 */
package util.emv.qr;

import util.misc.ParamGuard;
import util.mpm.MpmFactory;
import util.mpm.ProviderBase;

/**
 * Provides the MPM factory of the given {@code DecoderFactory}.
 */

public class ProviderFactory extends ProviderBase {
    
    private final DecoderFactory decoderFactory;
    
    public ProviderFactory(DecoderFactory decoderFactory) {
        ParamGuard.checkAllPresent(decoderFactory);
        this.decoderFactory = decoderFactory;
    }
    
    @Override
    public MpmFactory createFactory() {
        return decoderFactory.createMpmFactory();
    }

}
