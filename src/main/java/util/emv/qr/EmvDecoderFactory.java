/*
 * Adapts DecoderFactory to the MpmFactory interface by forwarding decoder creation to it, so the
 * result is whatever createDecoder returns, an EmvMpmDecoder unless overridden.
 */
package util.emv.qr;

import util.misc.ParamGuard;
import util.mpm.Decoder;
import util.mpm.MpmFactory;

/**
 * MPM factory for QR decoding (EMV format)
 */

public class EmvDecoderFactory implements MpmFactory {
    
    final DecoderFactory decoderFactory;
    
    public EmvDecoderFactory(DecoderFactory decoderFactory) {
        ParamGuard.checkAllPresent(decoderFactory);
        this.decoderFactory = decoderFactory;
    }

    @Override
    public Decoder createEmvMpmDecoder() {
        return decoderFactory.createDecoder();
    }

}
