/*
 * A Serializable bundle holding an activation code, a PIN and optional identifiers: application,
 * domain, provider, device, branch and bank. Each has a JSON name equal to its field name. The
 * three constructors fill different subsets and leave the remaining fields null. deviceId has no
 * setter, so it can be set only through a constructor or by deserialization. No serialVersionUID
 * is declared, so the JVM computes one from the class shape, and changing the fields can stop
 * older serialized instances from being read.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthenticationSecretsEntity implements Serializable {
    @SerializedName("activationCode")
    private String activationCode;

    @SerializedName("pin")
    private String pin;

    @SerializedName("applicationId")
    private String applicationId;
    @SerializedName("domain")
    private String domain;
    @SerializedName("providerId")
    private String providerId;
    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("branchNumber")
    private String branchNumber;
    @SerializedName("bankNumber")
    private String bankNumber;

    /**
     * Leaves all six identifier fields null.
     */
    public AuthenticationSecretsEntity(String activationCode, String pin) {
        this.activationCode = activationCode;
        this.pin = pin;
    }

    /**
     * Fills every field in a fixed order: applicationId, domain, providerId, deviceId,
     * branchNumber, bankNumber. All of them are Strings, so swapping two arguments still compiles.
     */
    public AuthenticationSecretsEntity(String activationCode, String pin, String applicationId, String domain, String providerId, String deviceId, String branchNumber, String bankNumber) {
        this.activationCode = activationCode;
        this.pin = pin;
        this.applicationId = applicationId;
        this.domain = domain;
        this.providerId = providerId;
        this.deviceId = deviceId;
        this.branchNumber = branchNumber;
        this.bankNumber = bankNumber;
    }

    /**
     * Here the third and fourth Strings are providerId and deviceId, not applicationId and domain
     * as in the eight-argument form. applicationId, domain, branchNumber and bankNumber stay null.
     */
    public AuthenticationSecretsEntity(String activationCode, String pin, String providerId, String deviceId) {
        this.activationCode = activationCode;
        this.pin = pin;
        this.providerId = providerId;
        this.deviceId = deviceId;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getBranchNumber() {
        return branchNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDomain() {
        return domain;
    }

    public String getPin() {
        return pin;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setBranchNumber(String branchNumber) {
        this.branchNumber = branchNumber;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }
}
