/*
 * Holds links, parameters, a transaction id and a verification code read from JSON, and pulls the
 * state query parameter out of one of its links. findLinkWithRelName scans the links in order, and
 * getStateFromUrl builds on it by parsing the matching href with Android's Uri.
 */
package prinera.hiq.ru.app.entities;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GenerateOtpEntity {
    @SerializedName("links")
    private ArrayList<LinkEntity> links;

    @SerializedName("parameters")
    private ArrayList<Object> parameters;

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("verificationCode")
    private String verificationCode;

    /**
     * Returns the first link whose rel equals the argument exactly, or null when none matches;
     * links and each rel must be non-null.
     */
    public LinkEntity findLinkWithRelName(String rel) {
        for (LinkEntity linkEntity : links) {
            if (linkEntity.getRel().equals(rel)) {
                return linkEntity;
            }
        }
        return null;
    }

    public ArrayList<LinkEntity> getLinks() {
        return links;
    }

    public ArrayList<Object> getParameters() {
        return parameters;
    }

    public String getStateFromUrl(String linkName) {
        // Precondition: a link with rel linkName must exist. For an href ending in ?state=abc this
        // returns abc, and it returns null if the query has no state.
        Uri uri = Uri.parse(findLinkWithRelName(linkName).getHref());
        return uri.getQueryParameter("state");
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setLinks(ArrayList<LinkEntity> links) {
        this.links = links;
    }

    public void setParameters(ArrayList<Object> parameters) {
        this.parameters = parameters;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
