package util.customerservice;

import prinera.hiq.ru.app.screens.menu.service.MenuCustomerServicePresenter;

import util.registration.RegistrationGateway;

/**
 * Sets the fields of MenuCustomerServicePresenter that the component injects.
 */
public final class MenuCustomerServicePresenterInjector {

    public static void injectRegistrationUseCase(MenuCustomerServicePresenter instance, RegistrationGateway value) {
        instance.contactRepository = value;
    }
}
