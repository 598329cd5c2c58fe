/*
 * A Gson model carrying the limitReached flag under the same JSON key. The field is a primitive,
 * so an absent key reads as false.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceLimitStatusEntity {

    @SerializedName("limitReached")
    @Expose
    private boolean limitReached;

    public boolean getIsLimitReached() {
        return limitReached;
    }

    public void setLimitReached(boolean limitReached) {
        this.limitReached = limitReached;
    }
}
