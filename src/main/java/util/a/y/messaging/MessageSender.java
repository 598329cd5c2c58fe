/*
 * Sends a typed message through the single INSTANCE: send() builds a MessageWriter with the given
 * type and callback and writes it, and an IOException from the write is dropped so the caller
 * never sees it.
 */
package util.a.y.messaging;

import java.io.IOException;

import util.a.y.memauth.MessageWriter;

public class MessageSender {
    private static int seed = 1;
    public static MessageSender INSTANCE = new MessageSender();
    private static int state;

    static {
        int current = seed;
        // This equals current + 123, so from seed 1 the static block leaves state at 124; these
        // counters never reach the message.
        int next = (current ^ 123) + ((current & 123) << 1);
        state = next % 128;
    }

    private MessageSender() {
    }

    public void send(int msgType, MessageCallback callback) {
        MessageWriter msg = new MessageWriter();
        msg.setType(msgType);
        msg.setCallback(callback);
        try {
            msg.write();
            int current = state;
            seed = (((current | 101) << 1) - (current ^ 101)) % 128;
        } catch (IOException e) {
            // a failed write is ignored
        }
        int current = seed;
        state = ((current ^ 59) + ((current & 59) << 1)) % 128;
    }
}
