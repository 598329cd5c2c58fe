/*
 * A Gson model that groups a target object with a list of debtor accounts under the keys target
 * and debtorAccounts. Either one can be null after parsing, because debtorAccounts starts as null
 * rather than empty when its key is missing.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentEntity {

    @SerializedName("target")
    @Expose
    private MyTargetEntity target;

    @SerializedName("debtorAccounts")
    @Expose
    private List<DebtorAccountEntity> debtorAccounts = null;

    public MyTargetEntity getTarget() {
        return target;
    }

    public void setTarget(MyTargetEntity target) {
        this.target = target;
    }

    public List<DebtorAccountEntity> getDebtorAccounts() {
        return debtorAccounts;
    }

    public void setDebtorAccounts(List<DebtorAccountEntity> debtorAccounts) {
        this.debtorAccounts = debtorAccounts;
    }

}
