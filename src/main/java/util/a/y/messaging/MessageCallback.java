package util.a.y.messaging;

import com.sun.jna.Callback;

/**
 * Called back from idp-shared with the result of a message sent by MessageSender.
 */
public interface MessageCallback extends Callback {
    void invoke(int result);
}
