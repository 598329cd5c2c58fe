/*
 * A Gson model for the timestep setting. The field is a boxed Integer, so a missing value reads as
 * null rather than zero.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppSettingsEntity {

    @SerializedName("timestep")
    @Expose
    private Integer timestep;

    public AppSettingsEntity(Integer timestep){
        this.timestep = timestep;
    }

    public Integer getTimeStep() {
        return timestep;
    }
}
