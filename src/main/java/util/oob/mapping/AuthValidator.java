package util.oob.mapping;

import util.secure.keystore.OobProtocolException;

/**
 * Checks that a decoded message and its required fields are present.
 */
public final class AuthValidator {

    private AuthValidator() {
    }

    /**
     * Refuses a message that could not be decoded at all.
     */
    public static void validateMessage(Object message, String context) throws OobProtocolException {
        if (message == null) {
            throw new OobProtocolException(context);
        }
    }

    /**
     * Refuses a message whose required field is missing; the error names the context and the field.
     */
    public static void validateField(Object field, String context, String fieldName) throws OobProtocolException {
        if (field == null) {
            throw new OobProtocolException(context + " " + fieldName);
        }
    }
}
