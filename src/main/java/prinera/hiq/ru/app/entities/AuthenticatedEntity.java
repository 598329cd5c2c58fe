/*
 * Carries a security key index, token type, device token, access token and a list of links as one
 * mutable object. Three fields have explicit snake_case JSON names (token_type, device_token,
 * access_token). securityKeyIndex and links are mapped by their field names. None of the fields is
 * validated.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AuthenticatedEntity {

    private SecurityKeyIndexEntity securityKeyIndex;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("device_token")
    private String deviceToken;

    @SerializedName("access_token")
    private String accessToken;

    private ArrayList<LinkEntity> links;

    /**
     * Stores every argument as given, including nulls; the links list is kept by reference, not
     * copied.
     */
    public AuthenticatedEntity(SecurityKeyIndexEntity securityKeyIndex, String tokenType, String deviceToken, String accessToken, ArrayList<LinkEntity> links) {
        this.securityKeyIndex = securityKeyIndex;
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

    /**
     * Returns the stored list itself, so edits made by a caller change this entity.
     */
    public ArrayList<LinkEntity> getLinks() {
        return links;
    }

    public SecurityKeyIndexEntity getSecurityKeyIndex() {
        return securityKeyIndex;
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

    public void setLinks(ArrayList<LinkEntity> links) {
        this.links = links;
    }

    public void setSecurityKeyIndex(SecurityKeyIndexEntity securityKeyIndex) {
        this.securityKeyIndex = securityKeyIndex;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
