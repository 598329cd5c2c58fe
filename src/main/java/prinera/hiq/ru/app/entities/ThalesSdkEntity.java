/*
 * Non-payment implementation of ThalesDataInterface. It stores a target, a message type, an id and
 * two info texts, all fixed by the constructor. It always answers null for payment data and false
 * for isPayments, so callers branch on getType and getTarget instead.
 */
package prinera.hiq.ru.app.entities;

public class ThalesSdkEntity implements ThalesDataInterface {
    private MyTargetEntity target;
    private ThalesSdkMessageType type;
    private String messageId;
    private String infoText1;
    private String infoText2;

    public ThalesSdkEntity(MyTargetEntity target, ThalesSdkMessageType type, String messageId, String infoText1, String infoText2) {
       this.target = target ;
       this.type = type ;
       this.messageId = messageId ;
       this.infoText1 = infoText1 ;
       this.infoText2 = infoText2 ;
    }
    @Override
    public String getInfoText1() {
        return infoText1;
    }

    @Override
    public String getInfoText2() {
        return infoText2;
    }

    @Override
    public String getMessageId() {
        return messageId;
    }

    @Override
    public PaymentsEntity getPaymentData() {
        return null;
    }

    @Override
    public MyTargetEntity getTarget() {
        return target;
    }

    @Override
    public ThalesSdkMessageType getType() {
        return type;
    }

    @Override
    public boolean isPayments() {
        return false;
    }
}
