/*
 * Offers one static, argument-free accessor for each keypad condition, covering policy limits,
 * layout limits, key text limits and lifecycle states. No accessor reads or writes any state, so
 * calls can come in any order and from any thread.
 */
package util.collect;

/**
 * The keypad's messages. Their text is hidden in the SDK and its tables are blank here, so every
 * message is null.
 */
public final class AuthStrings {


    /**
     * The dollar sign is a legal identifier character, so this is an ordinary static method and
     * behaves like the rest.
     */
    public static String PinPolicy$PinPolicyType() {
        return null;
    }

    /**
     * A caller that concatenates this into text gets the four letters null, and one that passes it
     * to an exception constructor gets an exception whose getMessage is null.
     */
    public static String alphaOutOfRange() {
        return null;
    }

    public static String borderWidthOutOfRange() {
        return null;
    }

    public static String codesMissing() {
        return null;
    }

    public static String columnCountTooLarge() {
        return null;
    }

    public static String columnCountTooSmall() {
        return null;
    }

    public static String cornerRadiusOutOfRange() {
        return null;
    }

    public static String deleteKeyTextSizeTooLarge() {
        return null;
    }

    public static String deleteKeyTextTooLong() {
        return null;
    }

    public static String doneKeyTextSizeTooLarge() {
        return null;
    }

    public static String doneKeyTextTooLong() {
        return null;
    }

    public static String emptyEntries() {
        return null;
    }

    public static String errorColorMissing() {
        return null;
    }

    public static String errorDurationOutOfRange() {
        return null;
    }

    /**
     * The get-prefixed accessors behave the same as the unprefixed ones: they take no argument for
     * the offending value, so the caller must add any detail itself.
     */
    public static String getDuplicateCharMessage() {
        return null;
    }

    public static String getEmptyListMessage() {
        return null;
    }

    public static String getEntryTooLongMessage() {
        return null;
    }

    public static String getTooManyCharsMessage() {
        return null;
    }

    public static String heightRatioNotPositive() {
        return null;
    }

    public static String heightScaleNotPositive() {
        return null;
    }

    public static String invalidEntry() {
        return null;
    }

    public static String invalidInputMessage() {
        return null;
    }

    public static String invalidLengthMessage() {
        return null;
    }

    public static String invalidModeMessage() {
        return null;
    }

    public static String keyPressDurationOutOfRange() {
        return null;
    }

    public static String keySpacingOutOfRange() {
        return null;
    }

    public static String keyTextSizeTooLarge() {
        return null;
    }

    public static String lengthHidingNotSupported() {
        return null;
    }

    public static String lengthMismatch() {
        return null;
    }

    /**
     * Range messages such as this one carry no bounds, so whoever reports the limit must supply
     * the numbers.
     */
    public static String maxLengthOutOfRange() {
        return null;
    }

    public static String minKeyTextSizeAboveKeyTextSize() {
        return null;
    }

    public static String minKeyTextSizeTooLarge() {
        return null;
    }

    public static String minLengthAboveMax() {
        return null;
    }

    public static String minLengthOutOfRange() {
        return null;
    }

    /**
     * The mode and lifecycle accessors from here on also return null, so a caller cannot tell
     * these conditions apart by their text.
     */
    public static String modeLockedMessage() {
        return null;
    }

    public static String modeNotSupportedMessage() {
        return null;
    }

    public static String multipleEntriesNotAllowed() {
        return null;
    }

    public static String noActivityMessage() {
        return null;
    }

    public static String notAttachedMessage() {
        return null;
    }

    public static String nullArgumentMessage() {
        return null;
    }

    public static String previewDisabled() {
        return null;
    }

    public static String resumeUnsupportedMessage() {
        return null;
    }

    public static String rowCountTooLarge() {
        return null;
    }

    public static String rowCountTooSmall() {
        return null;
    }

    public static String sizeTooSmall() {
        return null;
    }

    public static String subtitleTextSizeTooLarge() {
        return null;
    }

    public static String switchKeyNotAllowed() {
        return null;
    }

    public static String switchKeyTextSizeTooLarge() {
        return null;
    }

    public static String switchKeyTextTooLong() {
        return null;
    }

    public static String textMissing() {
        return null;
    }

    public static String titleTextSizeTooLarge() {
        return null;
    }

    public static String titleTextSizeTooSmall() {
        return null;
    }

    public static String tooFewColumnsForSwitchKey() {
        return null;
    }

    public static String verifyUnsupportedMessage() {
        return null;
    }

    public static String widthRatioNotPositive() {
        return null;
    }

    public static String widthScaleNotPositive() {
        // With no declared constructor, Java supplies a public default one, so instances can be
        // made, but they hold no state and every member is static.
        return null;
    }
}
