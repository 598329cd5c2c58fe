/*
 * A Gson model of one payment: amount, requested execution date, currency, creditor account and
 * creditor name. The amount is read from JSON as a double, but setAmount takes a long, so any
 * value set in code is a whole number widened to double. For example, setAmount(12) stores 12.0.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DebPaymentEntity {

    /**
     * Because the field is primitive, a missing amount reads as 0.0.
     */
    @SerializedName("amount")
    @Expose
    private double amount;

    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("requestedExecutionDate")
    @Expose
    private String requestedExecutionDate;

    @SerializedName("currency")
    private String currency;

    @SerializedName("creditorAccount")
    @Expose
    private String creditorAccount;

    @SerializedName("creditorName")
    @Expose
    private String creditorName;

    public double getAmount() {
        return amount;
    }

    public String getCreditorAccount() {
        return creditorAccount;
    }

    public String getCreditorName() {
        return creditorName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getRequestedExecutionDate() {
        return requestedExecutionDate;
    }

    /**
     * The long widens to double, so a fractional amount cannot be set through this method.
     */
    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCreditorAccount(String creditorAccount) {
        this.creditorAccount = creditorAccount;
    }

    public void setCreditorName(String creditorName) {
        this.creditorName = creditorName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRequestedExecutionDate(String requestedExecutionDate) {
        this.requestedExecutionDate = requestedExecutionDate;
    }
}
