/*
 * Wraps one security key string, serialized under the JSON name securitykey and accessed through
 * the camel-cased getSecurityKey and setSecurityKey.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.SerializedName;

public class AuthenticationEntity {
    @SerializedName("securitykey")
    private String securitykey;

    public AuthenticationEntity(String securitykey) {
        this.securitykey = securitykey;
    }

    public String getSecurityKey() {
        return securitykey;
    }

    public void setSecurityKey(String securitykey) {
        this.securitykey = securitykey;
    }
}
