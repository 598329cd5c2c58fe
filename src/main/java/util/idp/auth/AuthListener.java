/*
 * Declares the callbacks used while configuring protection: a finished ProtectorConfig with user
 * info, an IdpException, or parsing a mode name and token bytes.
 */
package util.idp.auth;

import com.welrotec.idp.mobile.core.IdpException;

import java.util.Map;

import util.protector.ProtectorConfig;

public interface AuthListener {

    public void onConfigured(ProtectorConfig protectorConfig, Map<String, String> userinfo);

    public void onError(IdpException idpException);

    public ProtectorConfig parse(String authModeName, byte[] userToken) throws IdpException;

}
