/*
 * Gson-mapped response with a "links" list and an untyped "parameters" list. It can find a link by
 * rel and pull the "state" query parameter out of that link's href using Android's Uri parser.
 */
package prinera.hiq.ru.app.entities;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StartFTNActivityEntity {
    @SerializedName("links")
    private ArrayList<LinkEntity> links;
    @SerializedName("parameters")
    private ArrayList<Object> parameters;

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

    public ArrayList<Object> getParameters() {
        return parameters;
    }

    /**
     * Callers must pass a rel that exists in links, because the lookup result is dereferenced
     * directly. For an href ending in ?state=abc&x=1 this returns "abc". If the href has no state
     * parameter, Uri.getQueryParameter gives null.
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

    public void setParameters(ArrayList<Object> parameters) {
        this.parameters = parameters;
    }
}
