/*
 * Gson-mapped holder for the LinksEntity that sits under the JSON key "_links". Its getter and
 * setter are named getLinks and setLinks rather than after that key.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServicesLinksEntity {
    @SerializedName("_links")
    @Expose
    private LinksEntity linksEntity;

    public LinksEntity getLinks() {
        return linksEntity;
    }

    public void setLinks(LinksEntity linksEntity) {
        this.linksEntity = linksEntity;
    }
}
