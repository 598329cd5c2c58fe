/*
 * A Gson model with one flag, isLockedAfterRegistration. The field is a primitive, so it reads
 * false when the key is missing and changes only through the setter.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivationLockStatusEntity {

    @SerializedName("isLockedAfterRegistration")
    @Expose
    private boolean isLockedAfterRegistration;

    public boolean getIsLockedAfterRegistration() {
        return isLockedAfterRegistration;
    }

    public void setIsLockedAfterRegistration(boolean isLocked) {
        this.isLockedAfterRegistration = isLocked;
    }

}
