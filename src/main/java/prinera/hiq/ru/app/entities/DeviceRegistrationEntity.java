/*
 * Holds the fields of a device registration as Gson maps them to and from JSON. Each field carries
 * a @SerializedName key equal to its Java name plus @Expose, and has a plain getter and setter
 * with no checks. Nothing is derived or validated, so any field is null after parsing when its key
 * is absent.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceRegistrationEntity {

    @SerializedName("activationCode")
    @Expose
    private String activationCode;
    @SerializedName("applicationId")
    @Expose
    private String applicationId;
    @SerializedName("bankNumber")
    @Expose
    private String bankNumber;
    @SerializedName("branchNumber")
    @Expose
    private String branchNumber;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("domain")
    @Expose
    private String domain;
    /**
     * Kept as raw Objects, so Gson fills the elements with its own generic maps, lists, strings,
     * numbers or booleans. The field stays null when the JSON has no links key.
     */
    @SerializedName("links")
    @Expose
    private List<Object> links = null;
    @SerializedName("oobsProviderId")
    @Expose
    private String oobsProviderId;
    @SerializedName("pin")
    @Expose
    private String pin;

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

    public List<Object> getLinks() {
        return links;
    }

    public String getOobsProviderId() {
        return oobsProviderId;
    }

    public String getPin() {
        return pin;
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

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setLinks(List<Object> links) {
        this.links = links;
    }

    public void setOobsProviderId(String oobsProviderId) {
        this.oobsProviderId = oobsProviderId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }


}
