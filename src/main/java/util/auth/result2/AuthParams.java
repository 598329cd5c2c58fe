/*
 * Collects up to five TokenPair lists and an int of flags through the nested Builder, then freezes
 * them into final public fields. Callers set the flags with withFlags and attach each list with
 * addEntry, which accepts only five mode values and stores the list in the slot for that mode.
 * build passes each list that was set through copy() into the private constructor, and leaves
 * unset slots null.
 */
package util.auth.result2;

import util.auth.status.AuthException;
import util.collect.ObjectList;

public class AuthParams {

    public final int flags;
    public final ObjectList<TokenPair> inputList;
    public final ObjectList<TokenPair> valueList;
    public final ObjectList<TokenPair> modeList;
    public final ObjectList<TokenPair> extraList;
    public final ObjectList<TokenPair> configList;

    /**
     * The constructor is private, so Builder.build is the only way to create an instance.
     */
    private AuthParams(
            int flags,
            ObjectList<TokenPair> inputList,
            ObjectList<TokenPair> valueList,
            ObjectList<TokenPair> modeList,
            ObjectList<TokenPair> extraList,
            ObjectList<TokenPair> configList
    ) {
        this.flags = flags;
        this.inputList = inputList;
        this.valueList = valueList;
        this.modeList = modeList;
        this.extraList = extraList;
        this.configList = configList;
    }

    public static class Builder {

        private int flags;

        private ObjectList<TokenPair> inputList;
        private ObjectList<TokenPair> valueList;
        private ObjectList<TokenPair> modeList;
        private ObjectList<TokenPair> extraList;
        private ObjectList<TokenPair> configList;

        /**
         * An unaccepted mode throws AuthException 119 before any state changes. A repeated mode
         * replaces the earlier list, so addEntry(131072, a) then addEntry(131072, b) leaves
         * valueList as b.
         */
        public Builder addEntry(int mode, ObjectList<TokenPair> settings) throws AuthException {
            if (!isModeEnabled(mode)) {
                throw new AuthException(119, null);
            }

            // No default branch is needed, because isModeEnabled has already ensured that one of
            // these cases matches.
            switch (mode) {
                case 65536:
                    inputList = settings;
                    break;
                case 131072:
                    valueList = settings;
                    break;
                case 262144:
                    modeList = settings;
                    break;
                case 524288:
                    extraList = settings;
                    break;
                case 1048576:
                    configList = settings;
                    break;
            }

            return this;
        }

        /**
         * Reads the builder's current state on each call, so the builder can build again after
         * further changes.
         */
        public AuthParams build() {
            return new AuthParams(
                    flags,
                    inputList != null ? inputList.copy() : null,
                    valueList != null ? valueList.copy() : null,
                    modeList != null ? modeList.copy() : null,
                    extraList != null ? extraList.copy() : null,
                    configList != null ? configList.copy() : null
            );
        }

        // Only these mode values have a matching list slot in the builder.
        private boolean isModeEnabled(int mode) {
            return mode == 65536
                    || mode == 131072
                    || mode == 262144
                    || mode == 524288
                    || mode == 1048576;
        }

        /**
         * The value is stored without any check, and the last call wins.
         */
        public Builder withFlags(int flags) {
            this.flags = flags;
            return this;
        }
    }

}
