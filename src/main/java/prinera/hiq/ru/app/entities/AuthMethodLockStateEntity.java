/*
 * A Gson model that wraps one nullable Boolean lockState. Any caller that unboxes it gets a
 * NullPointerException when the JSON leaves the key out.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthMethodLockStateEntity {

    @SerializedName("lockState")
    @Expose
    private Boolean lockState;

    public Boolean getLockState() {
        return lockState;
    }

    public void setLockState(Boolean lockState) {
        this.lockState = lockState;
    }
}
