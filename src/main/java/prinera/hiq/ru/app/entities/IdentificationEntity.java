/*
 * Carries a device id, a device token, a password and a uid, all set at construction and
 * changeable through setters.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.SerializedName;

public class IdentificationEntity {
    /**
     * JSON uses the key divece_id, not the field name, so renaming the field leaves the wire
     * format unchanged, while editing the annotation changes it.
     */
    @SerializedName("divece_id")
    private String diveiceID;
    @SerializedName("device_token")
    private String deviceToken;
    /**
     * password and uid have no annotation, so Gson uses these field names as their JSON keys.
     */
    private String password;
    private String uid;

    public IdentificationEntity(String diveiceID, String deviceToken, String password, String uid) {
        this.diveiceID = diveiceID;
        this.deviceToken = deviceToken;
        this.password = password;
        this.uid = uid;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDiveiceID() {
        return diveiceID;
    }

    public String getPassword() {
        return password;
    }

    public String getUid() {
        return uid;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDiveiceID(String diveiceID) {
        this.diveiceID = diveiceID;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
