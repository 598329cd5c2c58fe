/*
 * Unchecked secure-storage error built on IdpRuntimeException, with or without a cause and
 * message.
 */
package util.security.storage;

import com.welrotec.idp.mobile.core.IdpRuntimeException;

public class SecureStorageException extends IdpRuntimeException {

    public SecureStorageException() {
        super();
    }

    public SecureStorageException(Throwable throwable, String initMessage) {
        super(throwable, initMessage);
    }

}
