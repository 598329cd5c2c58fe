/*
 * A Gson model of a debtor account with an IBAN, a nickname taken from the JSON key
 * accountNickName, and its payments. The payments list stays null when the key is absent.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DebtorAccountEntity {

    @SerializedName("iban")
    @Expose
    private String iban;

    @SerializedName("accountNickName")
    @Expose
    private String debtorAccountNickName;

    @SerializedName("payments")
    @Expose
    private List<DebPaymentEntity> payments = null;

    /**
     * The account id is simply the IBAN, so it changes whenever setIban changes the IBAN and is
     * null whenever the IBAN is.
     */
    public String getDebtorAccountId() {
        return getIban();
    }

    public String getDebtorAccountNickName() {
        return debtorAccountNickName;
    }

    public String getIban() {
        return iban;
    }

    public List<DebPaymentEntity> getPayments() {
        return payments;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }
}
