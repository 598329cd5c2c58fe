package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An error code of the bank's answer, alone or as an entry of an errors list.
 */
public class CodeEntity {

    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}
