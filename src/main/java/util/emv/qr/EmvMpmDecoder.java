/*
 * Turns a QR string into a Source: the parser reads it, the tree builder arranges the parsed args
 * into integer-keyed nodes, the parser is bound to that tree, and the router feeds each node into
 * one builder that finally produces the Source. Authentication and message failures are rethrown
 * as EmvException, whose message text comes from a private 16-round block routine using key chars
 * set in a static initializer.
 */
package util.emv.qr;

import android.view.View;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.qr.emv.exception.EmvException;

import java.util.SortedMap;

import util.auth.status.AuthException;
import util.emv.qr.status.AuthParser;
import util.emv.sync.state.StateHolder;
import util.auth3.AuthNode;
import util.failure.MessageException;
import util.handler.HandlerRouter;
import util.misc.ParamGuard;
import util.emv.qr.merchant.KeyRecord;
import util.visit.Provider2;
import util.mpm.Decoder;
import util.mpm.Source;

/**
 * EMV QR decoder class
 */

public class EmvMpmDecoder implements Decoder {
    
    final DecoderFactory decoderFactory;
    
    public EmvMpmDecoder(DecoderFactory decoderFactory) {
        ParamGuard.checkAllPresent(decoderFactory);
        this.decoderFactory = decoderFactory;
    }

    @Override
    public Source decode(String qrContent) throws EmvException {
        ParamGuard.checkAllPresent(qrContent);
        AuthParser parser = decoderFactory.createParser();
        // One builder collects the results of every node and is built only after all nodes are
        // handled without an exception.
        Provider2 provider = KeyRecord.newBuilder();
        try {
            parser.parse(qrContent);
            SortedMap<Integer, AuthNode> tree = decoderFactory.createTreeBuilder().build(parser.args());
            parser.bind(tree);
            HandlerRouter router = decoderFactory.createRouter();
            // SortedMap values come back in ascending key order, so nodes are handled lowest key
            // first.
            for (AuthNode authNode : tree.values()) {
                router.handle(authNode, provider);
            }
        } catch (AuthException e) {
            throw new EmvException(decrypt("", View.combineMeasuredStates(0, 0) + 49).intern(), e.getResultCode(), e);
        } catch (MessageException e){
            // Unlike the AuthException branch, which passes on the exception's own result code,
            // this branch always uses code 6.
            throw new EmvException(decrypt("", (ViewConfiguration.getTouchSlop() >> 8) + 49).intern(), 6, e);
        }

        return provider.buildSource();
    }
    
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    static {
        initKeys();
    }

    public static void initKeys() {
        keyA = '\ub17a';
        keyB = '\ufb69';
        keyC = '\uaa7e';
        keyD = '\u55dd';
    }
    
    /**
     * Decrypts an obfuscated string literal with a TEA-style block cipher
     * and returns its first {@code length} characters.
     */
    private static String decrypt(String qrContent, int length) {
        char[] tea = qrContent != null ? qrContent.toCharArray() : null;
        // Holding the shared lock keeps concurrent callers from resetting each other's position
        // partway through.
        synchronized (StateHolder.lock) {
            char[] v = new char[tea.length];
            // the block position is kept in the shared state holder guarded by its lock
            StateHolder.position = 0;
            char[] block = new char[2];
            while (true) {
                int i = StateHolder.position;
                if (i >= tea.length) {
                    // The output is as long as the input and only its first length chars are
                    // returned, so length must not exceed the input length.
                    return new String(v, 0, length);
                }
                block[0] = tea[i];
                i++;
                // Each step reads two chars, so the input is expected to have an even length.
                block[1] = tea[i];
                // sum is an int that falls by 40503 each round (58224, then 17721, then -22782),
                // and only the char casts cut results to 16 bits.
                int sum = 58224;
                for (int j = 0; j < 16; j++) {
                    char v1 = block[1];
                    char v0 = block[0];
                    char next = (char) (v1 - (v0 + sum ^ (v0 << 4) + keyA ^ (v0 >>> 5) + keyB));
                    block[1] = next;
                    int mix = next + sum ^ (next << 4) + keyD;
                    block[0] = (char) (v0 - ((next >>> 5) + keyC ^ mix));
                    sum -= 40503;
                }
                int position = StateHolder.position;
                v[position] = block[0];
                v[position + 1] = block[1];
                StateHolder.position = position + 2;
            }
        }
    }

}
