package util.auth.core.keys;

/**
 * Ids of the EMV merchant-presented QR data objects that the checks look up.
 */
public enum AuthKeys {
    /** 00 of a template: the Globally Unique Identifier. */
    DEFAULT(0),
    /** 00 of the Language Template. */
    MISSING_LANGUAGE_PREFERENCE(0),
    /** 01 of the Language Template. */
    MISSING_ALTERNATE_MERCHANT_NAME(1),
    /** 00 of an Unreserved Template. */
    MISSING_GLOBALLY_UNIQUE_IDENTIFIER(0),
    /** First Merchant Account Information id. */
    shouldClearClipboard(2),
    /** First payment-system template inside the Additional Data Field Template. */
    FIRST_NESTED(50),
    /** Last Merchant Account Information id. */
    configKeyStorage(51),
    /** Tip or Convenience Indicator. */
    privilegeLevel(55),
    /** Value of Convenience Fee Fixed. */
    primaryMode(56),
    /** Value of Convenience Fee Percentage. */
    secondaryMode(57);

    private final int key;

    AuthKeys(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
