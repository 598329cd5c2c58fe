/*
 * Gson-mapped wrapper around a ServicesLinksEntity read from the "servicesLinks" JSON key.
 * getLinks is a shortcut down to the link list nested two levels deeper.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServicesEntity {
    @SerializedName("servicesLinks")
    @Expose
    private ServicesLinksEntity servicesLinks;



    /**
     * Walks servicesLinks, then its "_links" LinksEntity, then getAllLink, so both nested objects
     * must be present in the parsed JSON.
     */
    public ArrayList<LinkEntity> getLinks() {
        return getServicesLinks().getLinks().getAllLink();
    }

    public ServicesLinksEntity getServicesLinks() {
        return servicesLinks;
    }

    public void setServicesLinks(ServicesLinksEntity servicesLinks) {
        this.servicesLinks = servicesLinks;
    }
}
