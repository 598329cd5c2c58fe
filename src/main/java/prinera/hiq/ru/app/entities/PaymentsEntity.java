/*
 * Groups a list of payments with a title, a different-currency flag and a SparseArray of strings,
 * and hands out a cleaned copy of those strings.
 */
package prinera.hiq.ru.app.entities;

import android.util.SparseArray;

import java.io.Serializable;
import java.util.List;

public class PaymentsEntity implements Serializable {
    /**
     * Transient, so Java serialization drops it; after deserialization it is null and
     * getStringSparseArray returns an empty array.
     */
    private transient SparseArray<String> stringSparseArray;
    private List<PaymentEntity> payments;
    private String sumTitleText;
    private boolean difCurrency;

    public PaymentsEntity(SparseArray<String> stringSparseArray, List<PaymentEntity> payments, String sumTitle, boolean isDifCurrency) {
        this.stringSparseArray = stringSparseArray;
        this.payments = payments;
        this.sumTitleText = sumTitle;
        difCurrency = isDifCurrency;
    }
    public List<PaymentEntity> getPayments() {
        return payments;
    }

    public SparseArray<String> getStringSparseArray() {
        SparseArray<String> stringSparseArray = new SparseArray<>();
        int size = (this.stringSparseArray == null) ? 0 : this.stringSparseArray.size();
        for (int i = 0; i < size; i++) {
            int key = this.stringSparseArray.keyAt(i);
            // Removes each bracketed tag that is followed by whitespace, so "[12] Rent" becomes
            // "Rent". The stored array is left unchanged and each call returns a new copy.
            stringSparseArray.append(key, this.stringSparseArray.get(key).replaceAll("\\[.*?\\]+\\s",""));
        }
        return stringSparseArray;
    }

    public String getSumTitleText() {
        return sumTitleText;
    }

    public boolean isDifferentCurrency() {
        return difCurrency;
    }
}
