/*
 * Bundles card details, an id and keys of unspecified type, all set once in the constructor, with
 * no getters.
 */
package prinera.hiq.ru.app.entities;

public class SecurityKeyCardEntity {
    private SecurityKeyCardDetailsEntity details;
    private String id;
    private Object keys;

    public SecurityKeyCardEntity(SecurityKeyCardDetailsEntity details, String id, Object keys) {
        this.details = details;
        this.id = id;
        this.keys = keys;
    }

}
