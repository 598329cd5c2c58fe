/*
 * A Gson model holding a card-blocking service phone number and a list of home branch offices. The
 * list starts as null, not empty, so when a response has no homeBranchOffice key,
 * getHomeBranchOffice returns null and callers must check before iterating.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactEntity {

    @SerializedName("cardBlockingServicePhoneNumber")
    private String cardBlockingServicePhoneNumber;
    @SerializedName("homeBranchOffice")
    private List<HomeBranchOfficeEntity> homeBranchOffice = null;

    public String getCardBlockingServicePhoneNumber() {
        return cardBlockingServicePhoneNumber;
    }

    public void setCardBlockingServicePhoneNumber(String cardBlockingServicePhoneNumber) {
        this.cardBlockingServicePhoneNumber = cardBlockingServicePhoneNumber;
    }

    public List<HomeBranchOfficeEntity> getHomeBranchOffice() {
        return homeBranchOffice;
    }

    public void setHomeBranchOffice(List<HomeBranchOfficeEntity> homeBranchOffice) {
        this.homeBranchOffice = homeBranchOffice;
    }

}
