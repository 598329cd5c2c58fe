/*
 * Gson model with the same shape as CustomerFtnEntity: a name, free-form parameters, eligible
 * roles and links. Each field is bound to its JSON key through @SerializedName and @Expose. The
 * class is Serializable, and the getters return the stored references directly.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomerTanEntity implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("parameters")
    @Expose
    private Object parameters;
    @SerializedName("eligibleRoles")
    @Expose
    private List<Object> eligibleRoles = null;
    @SerializedName("links")
    @Expose
    private List<LinkEntity> links = null;

    public List<Object> getEligibleRoles() {
        return eligibleRoles;
    }

    public List<LinkEntity> getLinks() {
        return links;
    }

    public String getName() {
        return name;
    }

    public Object getParameters() {
        return parameters;
    }

    public void setEligibleRoles(List<Object> eligibleRoles) {
        this.eligibleRoles = eligibleRoles;
    }

    public void setLinks(List<LinkEntity> links) {
        this.links = links;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParameters(Object parameters) {
        this.parameters = parameters;
    }

}
