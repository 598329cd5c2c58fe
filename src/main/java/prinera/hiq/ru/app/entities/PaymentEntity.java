/*
 * Holds one payment's recipient, account, date, amount and currency, and formats the amount with a
 * comma as the decimal separator.
 */
package prinera.hiq.ru.app.entities;

import java.io.Serializable;
import java.util.Locale;

public class PaymentEntity implements Serializable {
    private String account;
    private String date;
    private String recepient;
    private double sum;
    private String currency;

    public PaymentEntity() {}

    /**
     * Leaves currency null; only setCurrency fills it.
     */
    public PaymentEntity(String recepient, String account, String date, double sum) {
        this.recepient = recepient;
        this.account = account;
        this.date = date;
        this.sum = sum;
    }

    public String getAccount() {
        return account;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }

    public String getRecepient() {
        return recepient;
    }

    public String getStringSum() {
        // Formats with Locale.ENGLISH so the decimal mark is a dot before it is swapped for a
        // comma, whatever the device locale. For example, 1234.5 gives 1234,50 and -3.456 gives
        // -3,46, with no thousands grouping.
        return  String.format(Locale.ENGLISH, "%.2f", (sum)).replace('.', ',');
    }

    public double getSum() {
        return sum;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRecepient(String recepient) {
        this.recepient = recepient;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

}
