/*
 * Fetches the service list and then the contact record through the injected gateway, picks a
 * customer-service phone number and shows it on the view. The services result only sequences the
 * contact request; its value is not used. The chosen number is kept in a static field and pushed
 * to the view through the Moxy view state on the main thread.
 */
package prinera.hiq.ru.app.screens.menu.service;

import io.reactivex.SingleSource;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.ContactEntity;
import prinera.hiq.ru.app.entities.ServicesEntity;

import util.customerservice.MenuCustomerServiceView;
import util.registration.RegistrationGateway;
import util.mainthread.RxSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

@InjectViewState
public class MenuCustomerServicePresenter extends MvpPresenter<MenuCustomerServiceView> {

    @Inject
    public RegistrationGateway contactRepository;

    public MenuCustomerServicePresenter() {
        // Injection runs in the constructor, so contactRepository is set before loadContacts can
        // be called.
        App.getDiComponent().injectCustomerService(this);
    }


    /**
     * Static, so every presenter instance shares one number; onSuccess writes it and
     * showPhoneNumber reads it.
     */
    public static String phoneNumber;
    public static String setPhoneNumber(String number) 
    {
        phoneNumber = number; 
        return number;
    }
    
    public static void refreshView(MenuCustomerServicePresenter presenter) 
    {
        presenter.showPhoneNumber();
    }


    /**
     * The servicesEntity argument is ignored. The throws clause is accepted because RxJava's
     * flatMap function may throw checked exceptions.
     */
    private SingleSource<ContactEntity> requestContacts(ServicesEntity servicesEntity) throws Exception {
        return contactRepository.getContact();
    }

    public void loadContacts() {
        contactRepository.getServices()
            .flatMap(servicesEntity -> requestContacts(servicesEntity))
            .observeOn(RxSchedulers.getMainThread())
            .subscribeWith(new DisposableSingleObserver<ContactEntity>() {
                @Override
                public void onSuccess(ContactEntity contactEntity) {
                    // Home branch office number first, card blocking service number as fallback
                    if (contactEntity.getHomeBranchOffice() !=null && !contactEntity.getHomeBranchOffice().isEmpty() && contactEntity.getHomeBranchOffice().get(0).getPhoneNumber() !=null)
                        setPhoneNumber(contactEntity.getHomeBranchOffice().get(0).getPhoneNumber());
                    else
                        setPhoneNumber(contactEntity.getCardBlockingServicePhoneNumber());
                    
                    // Pushes the number just stored, through the static helper.
                    refreshView(MenuCustomerServicePresenter.this);
                }

                @Override
                public void onError(Throwable error) {
                    // On error the stack trace is printed and the view receives no number.
                    error.printStackTrace();
                }
            });
    }

    public void onBackClicked() {
        getViewState().navigateBack();
    }

    public final void showPhoneNumber() {
        getViewState().displayPhoneNumber(phoneNumber);
    }
}
