/*
 * Network operations for the bank service: fetching the service entry point, reading contact
 * details, and starting device registration from identification data.
 */
package util.auth7;

import io.reactivex.Single;

import prinera.hiq.ru.app.entities.ContactEntity;
import prinera.hiq.ru.app.entities.IdentificationEntity;
import prinera.hiq.ru.app.entities.SecurityKeyIndexEntity;
import prinera.hiq.ru.app.entities.ServicesEntity;

public interface SamlinkDataSource {
    Single<ServicesEntity> getServices();

    Single<ContactEntity> getContactDetails(String userId, String contactId);

    Single<SecurityKeyIndexEntity> startRegistration(IdentificationEntity ci);

}
