/*
 * Turns a sorted map of flag codes to strings into a sorted map of AuthNode trees. Each code's
 * argument description is looked up in the factory's list. When that description is nested and the
 * string holds children, the builder recurses on the child flags with the description's child
 * list.
 */
package util.auth3;

import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import util.emv.qr.args.AuthArgs;
import util.emv.qr.DecoderFactory;
import util.labels.XorMessage;
import util.auth.status.AuthException;
import util.auth.status.AuthUtils;

public class AuthTreeBuilder {

    private final DecoderFactory factory;

    public AuthTreeBuilder(DecoderFactory factory) {
        this.factory = factory;
    }

    public SortedMap<Integer, AuthNode> build(SortedMap<Integer, String> flags) throws AuthException {
        SortedMap<Integer, AuthNode> localizations = buildNodes(flags, null, factory.supportedArgs());
        return localizations;
    }

    private SortedMap<Integer, AuthNode> buildNodes(SortedMap<Integer, String> flags,
                                                    AuthNode parentLocalization, List<AuthArgs> ccDetailObjects) throws AuthException {
        SortedMap<Integer, AuthNode> nodeList = new TreeMap<>();
        // A fresh wrapper serves each level of recursion, so a nested call does not disturb this
        // loop's wrapper.
        AuthUtils wrapper = factory.createAuthUtils();
        Iterator<Integer> iterator = flags.keySet().iterator();
        while (iterator.hasNext()) {
            Integer flagCode = iterator.next();
            // Called for each flag before hasChildren and getChildFlags use the wrapper.
            wrapper.prepare();
            // byteValue keeps only the low eight bits, so code 300 is stored as 44.
            AuthNode localization = new AuthNode(flagCode.byteValue(), parentLocalization, flags.get(flagCode));
            // The Integer is unboxed and used as a list index.
            AuthArgs ccDetailObject = ccDetailObjects.get(flagCode);
            if (ccDetailObject == null) {
                // no argument description for this flag: report it, with the parent's code when nested
                if (parentLocalization == null) {
                    throw new XorMessage(flagCode.intValue());
                }
                throw new XorMessage(flagCode.intValue(), parentLocalization.getCode());
            }
            if (ccDetailObject.isNested() && wrapper.hasChildren(flags.get(flagCode)).booleanValue()) {
                // The new node becomes the parent, so a missing child description reports this
                // node's code.
                localization.setChildren(buildNodes(wrapper.getChildFlags(), localization, ccDetailObject.getChildren()));
            }
            nodeList.put(flagCode, localization);
        }
        return nodeList;
    }
}
