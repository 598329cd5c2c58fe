package util.client;

import java.util.Map;

import util.api.ErrorHandler;
import util.provider.OtpProvider;

/**
 * Receives the outcome of provisioning a token: its OTP provider and the server's event messages,
 * or the error.
 */
public interface TokenCallback extends ErrorHandler {

    void onSuccess(OtpProvider provider, Map<String, String> eventMessages);
}
