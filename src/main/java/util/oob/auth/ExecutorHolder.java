package util.oob.auth;

import util.api.Response;
import util.registration.RegistrationListener;

/**
 * One registration-related call of a client: hands the outcome, as AuthEventListener receives it,
 * to the caller.
 */
public class ExecutorHolder {
    private final String clientId;
    private final RegistrationListener listener;

    public ExecutorHolder(String clientId, RegistrationListener listener) {
        this.clientId = clientId;
        this.listener = listener;
    }

    static String clientIdOf(ExecutorHolder holder) {
        return holder.clientId;
    }

    static void finish(ExecutorHolder holder, RegistrationListener listener, Response response) {
        (listener != null ? listener : holder.listener).onResult(response);
    }
}
