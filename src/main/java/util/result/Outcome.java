package util.result;

/**
 * The Fast Track outcome of a call to the message server.
 */
public interface Outcome {

    int getCode();

    String getMessage();

    boolean isMessagePending();

    boolean isSuccess();
}
