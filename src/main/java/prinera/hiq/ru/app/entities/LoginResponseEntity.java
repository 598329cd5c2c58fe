/*
 * Holds links and parameters from JSON and reads the state query parameter from the link whose rel
 * is user.
 */
package prinera.hiq.ru.app.entities;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoginResponseEntity {
    @SerializedName("links")
    @Expose
    private ArrayList<LinkEntity> links;

    @SerializedName("parameters")
    @Expose
    private ArrayList<Object> parameters;

    /**
     * Returns the first link whose rel equals the argument, scanning in list order, or null if
     * none matches.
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

    public String getStateFromResponseUrl() {
        // Requires a user link to exist. For an href with ?state=xyz&x=1 the result is xyz, and it
        // is null when the query has no state.
        Uri uri = Uri.parse(findLinkWithRelName("user").getHref());
        return uri.getQueryParameter("state");
    }

    public void setLinks(ArrayList<LinkEntity> links) {
        this.links = links;
    }

    public void setParameters(ArrayList<Object> parameters) {
        this.parameters = parameters;
    }

}
