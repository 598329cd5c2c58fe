package util.messaging;

import util.io2.SecureByteArray;
import util.message.AuthInput;
import util.message.ContentPayload;
import util.oobmessage.OobMessage2;
import util.oobmessage.OobMessageSource;
import util.oobresult.AckResult;
import util.oobresult.MessageSource;
import util.service.OobRequest;

/**
 * Fetches, acknowledges and sends the messages of one registered client through the out-of-band
 * message server. Each call reports its outcome to the given callback.
 */
public interface OobMessageManager {

    interface FetchCallback {
        void onFetchResult(OobMessageSource result);
    }

    interface AckCallback {
        void onAckResult(AckResult result);
    }

    interface SendCallback {
        void onSendResult(MessageSource result);
    }

    ContentPayload createGenericOutgoingMessage(String recipient, SecureByteArray content);

    void fetchMessage(int offset, FetchCallback callback, OobRequest request);

    void fetchMessage(String messageId, FetchCallback callback, OobRequest request);

    void acknowledgeMessage(OobMessage2 message, AckCallback callback, OobRequest request);

    void sendMessage(AuthInput message, SendCallback callback, OobRequest request);
}
