/*
 * Has the same shape and lookup as GetRegisterDeviceLinkEntity: a ServicesLinks object, a raw
 * links array, and a rel search over the ServicesLinks list only.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRootApisEntity {

    @SerializedName("ServicesLinks")
    @Expose
    private ServicesLinksWithoutBottomDashEntity servicesLinks;
    @SerializedName("links")
    @Expose
    private List<Object> links = null;

    /**
     * Returns the first link in ServicesLinks whose rel equals the argument, or null. The
     * ServicesLinks object must be present, since its list is read without a null check.
     */
    public LinkEntity findLinkWithRelName(String rel) {
        for (LinkEntity linkEntity : getServicesLinks().getLinks()) {
            if (linkEntity.getRel().equals(rel)) {
                return linkEntity;
            }
        }
        return null;
    }

    /**
     * Gives the same result as findLinkWithRelName, with no fallback or extra check.
     */
    public LinkEntity getLinkFromRelNamed(String linkName) {
        LinkEntity link = findLinkWithRelName(linkName);
        return link;
    }

    public List<Object> getLinks() {
        return links;
    }

    public ServicesLinksWithoutBottomDashEntity getServicesLinks() {
        return servicesLinks;
    }

    public void setLinks(List<Object> links) {
        this.links = links;
    }

    public void setServicesLinks(ServicesLinksWithoutBottomDashEntity servicesLinks) {
        this.servicesLinks = servicesLinks;
    }

}
