/*
 * Declares the three asynchronous registration requests: the contact lookup, the services list,
 * and the security key index lookup for a bank and branch number pair.
 */
package util.registration;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import prinera.hiq.ru.app.entities.ContactEntity;
import prinera.hiq.ru.app.entities.SecurityKeyIndexEntity;
import prinera.hiq.ru.app.entities.ServicesEntity;

public interface RegistrationGateway {
    /**
     * Unlike the other two, this returns a SingleSource and can throw its checked exceptions while
     * the call itself runs, before anything subscribes.
     */
    SingleSource<ContactEntity> getContact() throws DeviceFingerprintException, IdpSecureStorageException, PasswordManagerException;

    Single<ServicesEntity> getServices();

    Single<SecurityKeyIndexEntity> getSecurityKeyIndex(String bankNumber, String branchNumber);
}
