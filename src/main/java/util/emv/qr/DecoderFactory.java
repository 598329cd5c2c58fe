/*
 * Central factory for the EMV QR decoding pipeline: each create method returns a new object, and
 * most pass this factory to it so collaborators come from the same place. EmvMpmDecoder calls
 * createParser, createTreeBuilder and createRouter on every decode, so a subclass overriding them
 * changes how each QR string is parsed and handled.
 */
package util.emv.qr;

import java.util.List;

import util.emv.qr.args.ArgsBuilder;
import util.emv.qr.args.AuthArgs;
import util.auth3.AuthTreeBuilder;
import util.auth.check2.AuthFactory;
import util.emv.qr.status.AuthParser;
import util.auth.status.AuthUtils;
import util.handler.HandlerRouter;
import util.mpm.Decoder;
import util.mpm.MpmFactory;
import util.validation.ValidatorFactory;

public class DecoderFactory {

    /**
     * @return supported {@code AuthArgs}
     */

    public List<AuthArgs> supportedArgs() {
        return ArgsBuilder.build(this);
    }
    
    public AuthTreeBuilder createTreeBuilder() {
        return new AuthTreeBuilder(this);
    }
    
    public AuthUtils createAuthUtils() {
        return new AuthUtils();
    }
    
    public AuthParser createParser() {
        return new AuthParser(this);
    }
    
    public HandlerRouter createRouter() {
        return new HandlerRouter(this);
    }
    
    public AuthFactory createAuthFactory() {
        return new AuthFactory(this);
    }
    
    public ValidatorFactory createValidatorFactory() {
        return new ValidatorFactory();
    }
    
    public MpmFactory createMpmFactory() {
        // The MPM factory delegates back to this instance, whose createDecoder then supplies the
        // actual decoder.
        return new EmvDecoderFactory(this);
    }
    
    public Decoder createDecoder() {
        return new EmvMpmDecoder(this);
    }
    
}
