/*
 * Carries a single user agent string, set once in the constructor.
 */
package prinera.hiq.ru.app.entities;

public class RegisterDeviceRequestEntity {

    private String userAgent;

    public RegisterDeviceRequestEntity(String userAgent) {
        this.userAgent = userAgent;
    }

}
