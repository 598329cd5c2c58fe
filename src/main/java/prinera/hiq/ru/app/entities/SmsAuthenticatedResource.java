/*
 * Holds the fields of an SMS authentication response: transaction id, OTP length, token type,
 * device token, access token and a list of links. Gson maps the first five from the JSON names
 * given in @SerializedName, so snake_case keys such as "access_token" fill camelCase fields. The
 * constructor sets every field at once, and plain getters and setters expose each one.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SmsAuthenticatedResource{
    @SerializedName("transactionId")
    private String transactionId;
    /**
     * Boxed Integer rather than int, so a response without "otp_length" leaves this null instead
     * of zero.
     */
    @SerializedName("otp_length")
    private Integer otpLength;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("device_token")
    private String deviceToken;
    @SerializedName("access_token")
    private String accessToken;

    private ArrayList<LinkEntity> links;

    public SmsAuthenticatedResource(String transactionId, Integer otpLength, String tokenType, String deviceToken, String accessToken, ArrayList<LinkEntity> links) {
        this.transactionId = transactionId;
        this.otpLength = otpLength;
        this.tokenType = tokenType;
        this.deviceToken = deviceToken;
        this.accessToken = accessToken;
        this.links = links;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public ArrayList<LinkEntity> getLinks() {
        return links;
    }

    public Integer getOtpLength() {
        return otpLength;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setLinks(ArrayList<LinkEntity> links) {
        this.links = links;
    }

    public void setOtpLength(Integer otpLength) {
        this.otpLength = otpLength;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
