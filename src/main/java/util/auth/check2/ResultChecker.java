/*
 * Checks an auth tree against the argument list supplied by the DecoderFactory. Each argument
 * marked required needs a node at the same position in the map, and when that node has children
 * they are checked against the argument's own children in the same way. A missing node raises
 * ArgsMessage naming the argument.
 */
package util.auth.check2;

import java.util.List;
import java.util.SortedMap;

import util.emv.qr.DecoderFactory;
import util.emv.qr.args.AuthArgs;
import util.labels.ArgsMessage;
import util.auth3.AuthNode;
import util.auth.status.AuthException;

public class ResultChecker implements ResponseHandler {

    private final DecoderFactory decoder;
    private static int index = 1;
    private static int position;

    public ResultChecker(DecoderFactory decoder) {
        this.decoder = decoder;
    }

    // every required argument needs an entry at its index; nested entries are checked recursively
    private void checkEntries(SortedMap<Integer, AuthNode> authNode, List<AuthArgs> authArgs) throws AuthException {
        index = (position + 83) % 128;
        position = (index + 109) % 128;
        // Argument i is looked up under map key i, so list order must match key numbering.
        // Optional arguments are skipped entirely, and their nested entries are not examined
        // either.
        for(int i = 0; i< authArgs.size(); i++) {

            index = (position + 117) % 128;
            AuthArgs authArg = authArgs.get(i);

            if (authArg.isRequired()) {
                index = (position + 45) % 128;
                AuthNode childNode = authNode.get(i);

                if (childNode == null) {
                    throw new ArgsMessage(authArg);
                }

                if (childNode.getChildren() != null) {
                   index = (position + 45) % 128;
                    checkEntries(childNode.getChildren(), authArg.getChildren());
                    index = (position + 15) % 128;
                }
            }
            position = (index + 95) % 128;
        }
        position = (index + 103) % 128;
    }

    @Override
    public void check(SortedMap<Integer, AuthNode> root) throws AuthException {
        index = (position + 15) % 128;

        // The list is fetched from the decoder on every call rather than cached.
        List<AuthArgs> decoderEntries = decoder.supportedArgs();

        checkEntries(root, decoderEntries);
        int next = position + 15;
        index = next % 128;
        if (next % 2 == 0) {
            int fail = 81 / 0;
        }
    }
}
