/*
 * Holds an access token, a device token, an encrypted user name, the last login time, links, a
 * name, a price list link, a token type and a security key index. It can be built through the full
 * constructor, filled by setters, or created with the no-argument constructor, which gives every
 * string a preset value.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IdentificationResponseEntity {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("device_token")
    private String deviceToken;
    @SerializedName("encryptedUsername")
    private String encryptedUsername;
    @SerializedName("lastLoginTime")
    private String lastLoginTime;
    private ArrayList<LinkEntity> links;
    private String name;
    @SerializedName("servicePriceListLink")
    private String servicePriceListLink;
    @SerializedName("token_type")
    private String tokenType;
    /**
     * Nested object parsed from securityKeyIndex; it stays null after the no-argument constructor
     * until JSON or a setter supplies it.
     */
    @SerializedName("securityKeyIndex")
    private SecurityKeyIndexEntity securityKeyIndex;

    /**
     * Assigns each argument to the field of the same name with no checks, so the caller's links
     * list object is the one stored.
     */
    public IdentificationResponseEntity(String accessToken, String deviceToken, String encryptedUsername, String lastLoginTime, ArrayList<LinkEntity> links, String name, String servicePriceListLink, String tokenType, SecurityKeyIndexEntity securityKeyIndex) {
        this.accessToken = accessToken;
        this.deviceToken = deviceToken;
        this.encryptedUsername = encryptedUsername;
        this.lastLoginTime = lastLoginTime;
        this.links = links;
        this.name = name;
        this.servicePriceListLink = servicePriceListLink;
        this.tokenType = tokenType;
        this.securityKeyIndex = securityKeyIndex;
    }
    /**
     * Sets each String field to its own field name as text and leaves links and securityKeyIndex
     * null. Gson uses a no-argument constructor when one exists, so any string key missing from
     * the JSON keeps this preset text instead of becoming null. For example, an absent token_type
     * leaves tokenType as "tokenType".
     */
    public IdentificationResponseEntity() {
        this.accessToken = "accessToken";
        this.deviceToken = "deviceToken";
        this.encryptedUsername = "encryptedUsername";
        this.lastLoginTime = "lastLoginTime";
        this.links = null;
        this.name = "name";
        this.servicePriceListLink = "servicePriceListLink";
        this.tokenType = "tokenType";
        this.securityKeyIndex = null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getEncryptedUsername() {
        return encryptedUsername;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public ArrayList<LinkEntity> getLinks() {
        return links;
    }

    public String getName() {
        return name;
    }

    public SecurityKeyIndexEntity getSecurityKeyIndex() {
        return securityKeyIndex;
    }

    public String getServicePriceListLink() {
        return servicePriceListLink;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setEncryptedUsername(String encryptedUsername) {
        this.encryptedUsername = encryptedUsername;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLinks(ArrayList<LinkEntity> links) {
        this.links = links;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecurityKeyIndex(SecurityKeyIndexEntity securityKeyIndex) {
        this.securityKeyIndex = securityKeyIndex;
    }

    public void setServicePriceListLink(String servicePriceListLink) {
        this.servicePriceListLink = servicePriceListLink;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
