package util.token;

import com.welrotec.idp.mobile.core.IdpException;

import java.util.Map;

import util.protector.ProtectorConfig;

/**
 * Creates a token from provisioning data; the outcome goes to a TokenListener.
 */
public interface TokenCreator {

    interface TokenListener {

        void onSuccess(ProtectorConfig config, Map<String, String> eventMessages);

        void onError(IdpException error);
    }
}
