/*
 * Converts an incoming SDK message into the data object its type calls for. The message type is
 * compared case-insensitively against seven names. A PAYMENT message becomes a payments object
 * built from the debtor accounts. The other six become a single-target object tagged with the
 * matching message-type constant, and any other type becomes an empty payments object.
 */
package util.errors;

import java.util.ArrayList;

import prinera.hiq.ru.app.entities.ThalesDataInterface;
import prinera.hiq.ru.app.entities.ThalesSdkEntity;
import prinera.hiq.ru.app.entities.ThalesSdkMessageType;
import prinera.hiq.ru.app.entities.ThalesSdkPaymentEntity;
import prinera.hiq.ru.app.entities.ThalesSdkPaymentsEntity;

public class PaymentEntityMapper {

    /**
     * The message type must not be null, since the first equalsIgnoreCase is called on it.
     * Example: a type of "login" in any case takes the first branch.
     */
    public ThalesDataInterface mapToData(ThalesSdkPaymentEntity entity){
        ThalesDataInterface data = null;
        if(entity.getMessageType().equalsIgnoreCase("LOGIN")){
            // LOGIN, ID and GENERAL keep the message id and both info texts; CANCEL, INFO and
            // ERROR pass null for all three.
            data = new ThalesSdkEntity(entity.getContent().getTarget(),
                                       ThalesSdkMessageType.LOGIN,
                                       entity.getMessageId(),
                                       entity.getInfoText1(),
                                       entity.getInfoText2());

        }else if(entity.getMessageType().equalsIgnoreCase("PAYMENT")){
            data = new ThalesSdkPaymentsEntity(entity.getContent().getDebtorAccounts(),
                                               entity.getMessageId(),
                                               entity.getInfoText1(),
                                               entity.getInfoText2());

        }else if(entity.getMessageType().equalsIgnoreCase("CANCEL")){
            // Only the target is carried for cancel messages; the id and info texts are dropped.
            data = new ThalesSdkEntity(entity.getContent().getTarget(),
                                       ThalesSdkMessageType.CANCEL,
                                       null,
                                       null,
                                       null);

        }else if(entity.getMessageType().equalsIgnoreCase("ID")){
            data = new ThalesSdkEntity(entity.getContent().getTarget(),
                                       ThalesSdkMessageType.ID,
                                       entity.getMessageId(),
                                       entity.getInfoText1(),
                                       entity.getInfoText2());
        }
        else if(entity.getMessageType().equalsIgnoreCase("GENERAL")){
            data = new ThalesSdkEntity(entity.getContent().getTarget(),
                    ThalesSdkMessageType.GENERAL,
                    entity.getMessageId(),
                    entity.getInfoText1(),
                    entity.getInfoText2());
        }
        else if(entity.getMessageType().equalsIgnoreCase("INFO")){
            data = new ThalesSdkEntity(entity.getContent().getTarget(),
                    ThalesSdkMessageType.INFO,
                    null,
                    null,
                    null);
        }
        else if(entity.getMessageType().equalsIgnoreCase("ERROR")){
            data = new ThalesSdkEntity(entity.getContent().getTarget(),
                    ThalesSdkMessageType.ERROR,
                    null,
                    null,
                    null);
        }
        else{
            // Unknown types fall back to a payments object with an empty account list and a null
            // id and texts, so callers never receive null from this method.
            data = new ThalesSdkPaymentsEntity(new ArrayList<>(),
                                               null,
                                               null,
                                               null);
        }

        return data;
    }
}
