/*
 * Enum of PIN, fingerprint and face authentication; toString returns the codes PIN, FINGER and
 * FACEID, not the constant names.
 */
package prinera.hiq.ru.app.entities;

public enum AuthMethodEntity {
    AUTH_PIN("PIN"), AUTH_FINGERPRINT("FINGER"), AUTH_FACEID("FACEID");

    private final String name;

    private AuthMethodEntity(String s) {
        this.name = s;
    }

    public String toString() {
        return this.name;
    }
}
