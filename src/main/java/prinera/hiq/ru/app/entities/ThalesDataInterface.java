/*
 * Common read-only view over an SDK message, so callers can treat plain and payment messages
 * alike. They check isPayments or getType to know whether getPaymentData or getTarget carries
 * data.
 */
package prinera.hiq.ru.app.entities;

public interface ThalesDataInterface {
    public String getInfoText1();

    public String getInfoText2();

    public String getMessageId();

    public PaymentsEntity getPaymentData();

    public MyTargetEntity getTarget();

    public ThalesSdkMessageType getType();

    public boolean isPayments();
}
