/*
 * Builds the table that says how each two-digit id is read. Each AuthArgs entry covers a range of
 * ids, and put stores the same entry object at every index of its range in a 100-slot array, so a
 * list index equals the id. Templates carry their own 100-slot child tables, built by template and
 * additionalData.
 */
package util.emv.qr.args;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.emv.qr.DecoderFactory;
import util.handler.ByteHandler;
import util.handler.CollectionHandler;
import util.handler.DecimalHandler;
import util.handler.DecimalHandler2;
import util.handler.EmptyHandler;
import util.handler.IntegerHandler;
import util.handler.IntegerHandler2;
import util.handler.MapHandler;
import util.handler.NameHandler;
import util.handler.PairHandler;
import util.handler.PairHandler2;
import util.handler.StatusDispatcher;
import util.handler.StringHandler;
import util.handler.TextHandler;
import util.handler.ValueHandler;
import util.handler.ValueHandler2;

/**
 * The args of the EMV QRCPS merchant-presented mode ids 00 to 99, indexed by id.
 */
public final class ArgsBuilder {

    /**
     * One slot per two-digit id, 00 to 99; put throws ArrayIndexOutOfBoundsException for a range
     * reaching below 0 or past 99.
     */
    private static final int IDS = 100;

    private ArgsBuilder() {
    }

    public static List<AuthArgs> build(DecoderFactory factory) {
        // Slots start null. The ranges below cover 00 to 99 without overlap, so every top-level id
        // gets an entry.
        AuthArgs[] args = new AuthArgs[IDS];
        put(args, new AuthArgs(0, 0, "payloadFormatIndicator", true, new ByteHandler(), null));
        put(args, new AuthArgs(1, 1, "pointOfInitiationMethod", false, new EmptyHandler(), null));
        put(args, new AuthArgs(2, 25, "merchantAccountInfo", false, new PairHandler(), null));
        // template(0) is called once, so ids 26 to 51 share one child table in which only child id
        // 00 is required.
        put(args, new AuthArgs(26, 51, "merchantAccountInfo", false, new MapHandler(), template(0)));
        put(args, new AuthArgs(52, 52, "merchantCategoryCode", true, new IntegerHandler(), null));
        put(args, new AuthArgs(53, 53, "transactionCurrency", true, new IntegerHandler2(), null));
        put(args, new AuthArgs(54, 54, "transactionAmount", false, new DecimalHandler(), null));
        put(args, new AuthArgs(55, 55, "tipOrConvenienceIndicator", false, new StatusDispatcher(), null));
        put(args, new AuthArgs(56, 57, "tipOrConvenienceValue", false, new DecimalHandler2(), null));
        put(args, new AuthArgs(58, 58, "countryCode", true, new StringHandler(), null));
        put(args, new AuthArgs(59, 59, "merchantName", true, new TextHandler(), null));
        put(args, new AuthArgs(60, 60, "merchantCity", true, new ValueHandler(), null));
        put(args, new AuthArgs(61, 61, "postalCode", false, new ValueHandler2(), null));
        put(args, new AuthArgs(62, 62, "additionalDataFieldTemplate", false, new CollectionHandler(), additionalData()));
        put(args, new AuthArgs(63, 63, "crc", true, new EmptyHandler(), null));
        // With template(1), child ids 00 and 01 are required and 02 to 99 are optional.
        put(args, new AuthArgs(64, 64, "merchantInformationLanguageTemplate", false, new NameHandler(), template(1)));
        put(args, new AuthArgs(65, 79, "emvRfuDataObjects", false, new PairHandler2(), null));
        // 80 to 99 (Unreserved Templates): no handler among the SDK's handlers takes them
        put(args, new AuthArgs(80, 99, "unreservedTemplates", false, null, template(0)));
        // Callers cannot change the top-level list, but the child lists inside templates are
        // ordinary ArrayLists.
        return Collections.unmodifiableList(toList(args));
    }

    /** A template's children: ids from 00 up to lastRequired must be present, the rest may be. */
    private static List<AuthArgs> template(int lastRequired) {
        AuthArgs[] args = new AuthArgs[IDS];
        put(args, new AuthArgs(0, lastRequired, null, true, null, null));
        // Starts right after the required run and ends at 99, so the two entries fill every child
        // slot. A lastRequired of 99 gives first 100 and last 99, and put writes nothing.
        put(args, new AuthArgs(lastRequired + 1, IDS - 1, null, false, null, null));
        return toList(args);
    }

    /** Additional Data Field Template: 01 to 49 plain, 50 to 99 payment system templates. */
    private static List<AuthArgs> additionalData() {
        AuthArgs[] args = new AuthArgs[IDS];
        // Child id 00 gets no entry, so index 0 of this list stays null.
        put(args, new AuthArgs(1, 49, null, false, null, null));
        put(args, new AuthArgs(50, 99, null, false, null, template(0)));
        return toList(args);
    }

    private static void put(AuthArgs[] args, AuthArgs entry) {
        // The range is inclusive at both ends: 65 to 79 fills 15 slots. If first exceeds last
        // nothing is written, and a later put over the same ids replaces the earlier entry.
        for (int id = entry.getFirst(); id <= entry.getLast(); id++) {
            args[id] = entry;
        }
    }

    private static List<AuthArgs> toList(AuthArgs[] args) {
        List<AuthArgs> list = new ArrayList<>(args.length);
        // addAll copies nulls too, which keeps the list at 100 elements with each index equal to
        // its id.
        Collections.addAll(list, args);
        return list;
    }
}
