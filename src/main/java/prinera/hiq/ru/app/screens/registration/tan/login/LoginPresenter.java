package prinera.hiq.ru.app.screens.registration.tan.login;

import io.reactivex.observers.DisposableSingleObserver;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import retrofit2.HttpException;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.SecurityKeyIndexEntity;
import prinera.hiq.ru.app.screens.registration.tan.tan.OneTimeCodePageFragment;

import util.di.AppComponent;
import util.errors.ErrorHandler;
import util.mainthread.RxSchedulers;
import util.registration.RegistrationGateway;
import util.registration.RegistrationView;

/**
 * Login with user ID and password on the key-card path: the server answers with the key-card
 * index to ask for, and the one-time code page opens with it.
 */
@InjectViewState
public class LoginPresenter extends MvpPresenter<RegistrationView> {

    public RegistrationGateway registrationApi;

    public DisposableSingleObserver<SecurityKeyIndexEntity> subscription;

    public LoginPresenter() {
        // The component injects only the accessibility helper into this screen, so the gateway
        // is taken from the component's own provider.
        registrationApi = ((AppComponent) App.getDiComponent()).registrationUseCase();
    }

    /**
     * Proceed is offered only once both fields hold text.
     */
    public void onInputChanged(String userId, String password) {
        if (userId.isEmpty() || password.isEmpty()) {
            getViewState().hideButton();
        } else {
            getViewState().showButton();
        }
    }

    public void login(final String userId, String password) {
        getViewState().hideError();
        getViewState().showLoading();
        // The gateway's first argument is the password, the second the user ID.
        subscription = registrationApi.getSecurityKeyIndex(password, userId)
                .observeOn(RxSchedulers.getMainThread())
                .subscribeWith(new DisposableSingleObserver<SecurityKeyIndexEntity>() {
                    @Override
                    public void onSuccess(SecurityKeyIndexEntity keyIndex) {
                        subscription = null;
                        getViewState().nextFragmentWithAnimation(OneTimeCodePageFragment.newInstance(keyIndex, userId));
                    }

                    @Override
                    public void onError(Throwable t) {
                        subscription = null;
                        // Server answers are mapped to their screens by ErrorHandler; a request
                        // that got no answer is a connection problem.
                        if (t instanceof HttpException) {
                            ErrorHandler.handleHttpError((HttpException) t, getViewState());
                        } else {
                            getViewState().noConnectionError();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.dispose();
        }
        subscription = null;
    }
}
