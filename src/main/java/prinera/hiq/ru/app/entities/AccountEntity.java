/*
 * A plain holder that pairs an account name with its payments. The constructor and setter store
 * the caller's list reference, and getPaymentslist returns that same list, so changes made on
 * either side are shared and null is passed through unchanged.
 */
package prinera.hiq.ru.app.entities;

import java.util.ArrayList;

public class AccountEntity {
    private String accountName;
    private ArrayList<PaymentEntity> paymentslist;

    public AccountEntity(String accountName, ArrayList<PaymentEntity> paymentslist) {
        this.accountName = accountName;
        this.paymentslist = paymentslist;
    }

    public String getAccountName() {
        return accountName;
    }

    public ArrayList<PaymentEntity> getPaymentslist() {
        return paymentslist;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setPaymentslist(ArrayList<PaymentEntity> paymentslist) {
        this.paymentslist = paymentslist;
    }
}
