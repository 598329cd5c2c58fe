/*
 * Holds the device and support link lists that Gson fills from JSON, and builds one list from both
 * in which each link is renamed after the last segment of its href path.
 */
package prinera.hiq.ru.app.entities;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LinksEntity {

    @SerializedName("device")
    @Expose
    private ArrayList<LinkEntity> device = null;
    @SerializedName("support")
    @Expose
    private ArrayList<LinkEntity> support = null;

    public ArrayList<LinkEntity> getAllLink() {
        // Combines device and support into a separate list.
        ArrayList<LinkEntity> all = new ArrayList<>(device);
        all.addAll(support);
        ArrayList<LinkEntity> linkEntities = new ArrayList<>();
        String name;
        for (LinkEntity linkEntity : all) {
            Uri uri = Uri.parse(linkEntity.getHref());
            String path = uri.getPath();
            // For a path of /docs/guide.pdf the last slash is at index 5, so the name becomes
            // guide.pdf; a path without a slash keeps its whole text, because index + 1 is 0.
            int index = path.lastIndexOf('/');
            name = path.substring(index + 1);
            linkEntities.add(new LinkEntity(name, linkEntity.getHref()));
        }
        return linkEntities;
    }

    public ArrayList<LinkEntity> getDevice() {
        return device;
    }

    public ArrayList<LinkEntity> getSupport() {
        return support;
    }

    public void setDevice(ArrayList<LinkEntity> device) {
        this.device = device;
    }

    public void setSupport(ArrayList<LinkEntity> support) {
        this.support = support;
    }

}
