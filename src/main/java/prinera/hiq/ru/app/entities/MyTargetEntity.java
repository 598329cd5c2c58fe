/*
 * Stores one text as fi, sv and en variants and picks the one to show for a language code, falling
 * back between fi and sv.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyTargetEntity implements Serializable {

    @SerializedName("sv")
    @Expose
    private String sv = "";
    @SerializedName("en")
    @Expose
    private String en = "";
    @SerializedName("fi")
    @Expose
    private String fi;

    public MyTargetEntity(String text) {
        fi = text;
    }

    /**
     * For fi, returns fi, or sv when fi is empty, or an empty string when fi is null. For sv,
     * returns sv, or fi when sv is null or empty. Any other code, en included, returns fi, and a
     * null lang throws.
     */
    public String getCurrentText(String lang) {
        switch (lang) {
            case "fi":
                return (fi != null ? (fi.equals("") ? sv : fi) : "");
            case "sv":
                return (sv != null ? (sv.equals("") ? fi : sv) : fi);
            default:
                return fi;
        }
    }

    public String getEn() {
        return en;
    }

    public String getFi() {
        return fi;
    }

    public String getSv() {
        return sv;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setFi(String fi) {
        this.fi = fi;
    }

    public void setSv(String sv) {
        this.sv = sv;
    }

}
