/*
 * Gson-mapped list of LinkEntity objects read from the JSON key "links". It offers a lookup of one
 * link by its rel value.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServicesLinksWithoutBottomDashEntity {
    @SerializedName("links")
    @Expose
    private ArrayList<LinkEntity> links;

    /**
     * Linear scan returning the first link whose rel equals name exactly (case-sensitive), or null
     * when no link matches; with duplicate rels the earliest one wins.
     */
    public LinkEntity findLinkWithRelName(String name){
        for (LinkEntity linkEntity : links){
            if (linkEntity.getRel().equals(name)) return linkEntity;
        }
        return null;
    }

    public ArrayList<LinkEntity> getLinks() {
        return links;
    }

    public void setLinks(ArrayList<LinkEntity> links) {
        this.links = links;
    }
}
