package prinera.hiq.ru.app.screens.registration.activity;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;

import util.errors.PreferenceStore;
import util.registration.RegistrationGateway;
import util.registration3.RegistrationView;

/**
 * Starts the registration once per activity life (a recreated activity keeps its fragments) and
 * routes the back press.
 */
@InjectViewState
public class RegistrationPresenter extends MvpPresenter<RegistrationView> {

    @Inject
    public RegistrationGateway registrationApi;
    @Inject
    public PreferenceStore settings;

    public RegistrationPresenter() {
        App.getDiComponent().injectRegistration(this);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().startRegistration();
    }

    public void onBackPressed() {
        getViewState().goBack();
    }
}
