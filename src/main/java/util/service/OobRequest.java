/*
 * Immutable carrier of the header map for one out-of-band call, built through OobRequestBuilder.
 */
package util.service;

import java.util.Map;

import util.io2.SecureString;

/**
 * Extra data sent with one call to the out-of-band message server: the caller's headers.
 */
public class OobRequest {
    private final Map<String, SecureString> authInput;

    /**
     * Keeps the caller's map itself, not a copy, so later changes to that map show through
     * getAuthInput.
     */
    private OobRequest(Map<String, SecureString> authInput) {
        this.authInput = authInput;
    }

    public Map<String, SecureString> getAuthInput() {
        return authInput;
    }

    public static class OobRequestBuilder {
        private Map<String, SecureString> authInput;

        public OobRequestBuilder withAuthInput(Map<String, SecureString> authInput) {
            this.authInput = authInput;
            return this;
        }

        /**
         * Without withAuthInput, the request carries a null map.
         */
        public OobRequest build() {
            return new OobRequest(authInput);
        }
    }
}
