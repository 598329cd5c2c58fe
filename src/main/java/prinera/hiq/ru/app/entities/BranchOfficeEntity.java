/*
 * A Gson model for a branch office: name, postal code, postal office, street address, phone number
 * and opening hours. Only phoneNumber has an explicit JSON name, phonenumber; the other fields map
 * by their field names. Every field except phoneNumber lacks a setter, so in code it can be filled
 * only by deserialization.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.SerializedName;

public class BranchOfficeEntity {

    private String name;

    private String postalOfficeCode;

    private String postalOffice;

    private String streetAddress;

    @SerializedName("phonenumber")
    private String phoneNumber;

    private String openingHours;

    public String getName() {
        return name;
    }

    public String getOpeningHours() {
        return openingHours;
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

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
