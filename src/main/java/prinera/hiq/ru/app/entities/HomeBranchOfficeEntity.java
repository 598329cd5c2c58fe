/*
 * Holds one branch office's name, opening hours, phone number and postal address as read from
 * JSON, with plain getters and setters and no validation.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.SerializedName;

public class HomeBranchOfficeEntity {
    @SerializedName("branchOfficeName")
    private String branchOfficeName;
    /**
     * Typed as Object so any JSON shape is accepted. Gson then produces generic maps, lists,
     * strings, doubles or booleans, so callers must check the runtime type before using it.
     */
    @SerializedName("branchOfficeOpenHours")
    private Object branchOfficeOpenHours;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("postalOffice")
    private String postalOffice;
    /**
     * Kept as a String, so a code with leading zeros such as 00100 survives unchanged, where a
     * numeric type would drop the zeros.
     */
    @SerializedName("postalOfficeCode")
    private String postalOfficeCode;
    @SerializedName("streetAddress")
    private String streetAddress;

    public String getBranchOfficeName() {
        return branchOfficeName;
    }

    public Object getBranchOfficeOpenHours() {
        return branchOfficeOpenHours;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostalOffice() {
        return postalOffice;
    }

    public String getPostalOfficeCode() {
        return postalOfficeCode;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setBranchOfficeName(String branchOfficeName) {
        this.branchOfficeName = branchOfficeName;
    }

    public void setBranchOfficeOpenHours(Object branchOfficeOpenHours) {
        this.branchOfficeOpenHours = branchOfficeOpenHours;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostalOffice(String postalOffice) {
        this.postalOffice = postalOffice;
    }

    public void setPostalOfficeCode(String postalOfficeCode) {
        this.postalOfficeCode = postalOfficeCode;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

}
