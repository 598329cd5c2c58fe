/*
 * Carries a code and a state, set once in the constructor, with no getters or setters.
 */
package prinera.hiq.ru.app.entities;

public class LoginRequestEntity {
    private String code;
    private String state;

    public LoginRequestEntity(String code, String state) {
        this.code = code;
        this.state = state;
    }
}
