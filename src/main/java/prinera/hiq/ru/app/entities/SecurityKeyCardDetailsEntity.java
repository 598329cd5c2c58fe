/*
 * Holds a security key card's key count and its fixed and keys-used flags, readable through
 * getters only. keyCount is a boxed Integer, so it is null when not set.
 */
package prinera.hiq.ru.app.entities;

import java.io.Serializable;

public class SecurityKeyCardDetailsEntity implements Serializable {
    private Integer keyCount;
    private boolean fixed;
    private boolean keysUsed;
    private String nextSecurityKeyCardId;

    public Integer getKeyCount() {
        return keyCount;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isKeysUsed() {
        return keysUsed;
    }
}
