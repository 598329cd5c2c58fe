package util.idp.entries;

/**
 * The domains a {@link TransactionDescriptor} template is used in. No caller names one yet.
 */
public enum Domain {
}
