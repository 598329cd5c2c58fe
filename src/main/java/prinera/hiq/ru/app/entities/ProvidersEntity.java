/*
 * Wraps the providers object and extracts the state query parameter from the ftn provider's
 * authorize link.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import okhttp3.HttpUrl;

public class ProvidersEntity implements Serializable {

    @Expose
    @SerializedName("providers")
    private ProviderEntity providerEntity;

    /**
     * Static so any link list can be searched; returns the first exact rel match, or null.
     */
    public static LinkEntity findLinkWithRelName(List<LinkEntity> list, String rel) {
        for (LinkEntity linkEntity : list) {
            if (linkEntity.getRel().equals(rel)) {
                return linkEntity;
            }
        }
        return null;
    }

    public ProviderEntity getProviders() {
        return providerEntity;
    }

    public String getStateFromLinks(){
        LinkEntity linkEntity = findLinkWithRelName(getProviders().getCustomerFtn().getLinks(), "authorize");
        if(linkEntity == null) return null;
        String href = linkEntity.getHref();
        if(href == null || href.isEmpty()) return null;
        // HttpUrl.parse accepts only absolute http or https URLs and returns null otherwise, so
        // the href is placed under a fixed base just to read its query. For href
        // authorize?state=s1 the result is s1.
        HttpUrl url = HttpUrl.parse("https://test-url/" + href);
        if(url == null) return null;
        String state = url.queryParameter("state");
        if(state == null || state.isEmpty()) return null;
        return state;
    }

    public void setProviders(ProviderEntity providerEntity) {
        this.providerEntity = providerEntity;
    }


}
