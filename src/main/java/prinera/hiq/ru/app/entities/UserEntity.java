/*
 * Gson-mapped user data holding a phone number and a "links" list. It can find a link by its rel
 * and pull the "state" query parameter from that link's href.
 */
package prinera.hiq.ru.app.entities;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserEntity {
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("links")
    private ArrayList<LinkEntity> links;

    /**
     * Returns the first link whose rel equals name exactly, or null if none matches.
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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * The rel passed in must exist in links, because the lookup result is dereferenced without a
     * check. An href ending in ?state=abc yields "abc", and an href without state yields null.
     */
    public String getStateFromUrl(String name){
        LinkEntity linkEntity = findLinkWithRelName(name);
        Uri uri = Uri.parse(linkEntity.getHref());
        String state = uri.getQueryParameter("state");
        return state;
    }

    public void setLinks(ArrayList<LinkEntity> links) {
        this.links = links;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
