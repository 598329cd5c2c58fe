/*
 * Implements the registration gateway by passing each request to the contact repository, moving it
 * onto the RxJava io scheduler and adding timeouts. The selected account in profile storage
 * supplies the numbers for the contact lookup. A services call also writes the returned links into
 * the link store, so every subscriber to getServices changes what the navigator holds.
 */
package util.registration;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import prinera.hiq.ru.app.entities.ContactEntity;
import prinera.hiq.ru.app.entities.IdentificationEntity;
import prinera.hiq.ru.app.entities.LinkEntity;
import prinera.hiq.ru.app.entities.SecurityKeyIndexEntity;
import prinera.hiq.ru.app.entities.ServicesEntity;

import util.auth7.AccountStore;
import util.auth7.SamlinkDataSource;
import util.errors.ParamStore;
import util.mvp.LinkStore;

public class RegistrationInteractor implements RegistrationGateway {

    public SamlinkDataSource contactRepository;
    public AccountStore profileStorage;
    public LinkStore navigator;

    @Inject
    public RegistrationInteractor(SamlinkDataSource contactRepository, LinkStore navigator, AccountStore profileStorage) {
        this.contactRepository = contactRepository;
        this.profileStorage = profileStorage;
        this.navigator = navigator;
    }

    /**
     * Builds the whole ParamStore first and only then hands it to the navigator, so the navigator
     * never receives a half-filled map.
     */
    private void collectLinks(ServicesEntity servicesResponse) throws Exception {
        ParamStore links = new ParamStore();
        for (LinkEntity mLink : servicesResponse.getServicesLinks().getLinks().getAllLink()) {
            links.put(mLink.getRel(), mLink.getHref());
        }
        navigator.setItem(links);
    }

    /**
     * Hands the navigator a new, empty ParamStore; the error itself is not read.
     */
    private void handleServicesError(Throwable error) throws Exception {
        ParamStore errorStore = new ParamStore();

        navigator.setItem(errorStore);
    }

    @Override
    public SingleSource<ContactEntity> getContact() throws DeviceFingerprintException, IdpSecureStorageException,
            PasswordManagerException {

        String bankNumber;
        String branchNumber;

        // With no selected account both numbers become empty strings, so the repository is still
        // called instead of the method failing.
        if (profileStorage.getSelectedAccount() != null) {
            bankNumber = profileStorage.getSelectedAccount().getBankNumber();
            branchNumber = profileStorage.getSelectedAccount().getBranchNumber();
        } else {
            bankNumber = "";
            branchNumber = "";
        }

        return contactRepository.getContactDetails(bankNumber, branchNumber)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Получение доступных услуг и сохранение их в навигатор
     */
    @Override
    public Single<ServicesEntity> getServices() {
        // The order of operators matters. The 21-second timeout applies to each attempt, and
        // retry(10) resubscribes on any error, timeouts included, so up to 11 attempts run, about
        // 231 seconds at worst. The side effects come after retry, so they fire once, on the final
        // outcome. An exception from collectLinks also reaches doOnError.
        return contactRepository.getServices()
                .subscribeOn(Schedulers.io())
                .timeout(21, TimeUnit.SECONDS)
                .retry(10)
                .doOnSuccess(this::collectLinks)
                .doOnError(this::handleServicesError);

    }

    @Override
    public Single<SecurityKeyIndexEntity> getSecurityKeyIndex(String bankNumber, String branchNumber) {
        // Only the bank and branch numbers are filled; the first two constructor arguments are
        // passed as null.
        IdentificationEntity body = new IdentificationEntity(null, null, bankNumber, branchNumber);
        return contactRepository.startRegistration(body)
                .subscribeOn(Schedulers.io())
                .timeout(21, TimeUnit.SECONDS);
    }
}
