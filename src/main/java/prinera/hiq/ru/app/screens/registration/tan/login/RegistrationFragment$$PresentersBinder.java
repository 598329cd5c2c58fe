/*
 * Moxy calls getPresenterFields to learn that RegistrationFragment has two presenter fields, one
 * per list entry, each tagged with its field's name. For each field, providePresenter builds the
 * presenter and bind writes it into the fragment's package-private field, which can only be
 * reached from this package.
 */
package prinera.hiq.ru.app.screens.registration.tan.login;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

/**
 * Lists the presenters to attach to the login page and how each is created and assigned.
 */
public class RegistrationFragment$$PresentersBinder extends PresenterBinder<RegistrationFragment> {

    @Override
    public List<PresenterField<? super RegistrationFragment>> getPresenterFields() {
        List<PresenterField<? super RegistrationFragment>> list = new ArrayList<>(2);
        list.add(new LoginPresenterField());
        list.add(new AccessibilityPresenterField());
        return list;
    }

    public class LoginPresenterField extends PresenterField<RegistrationFragment> {
        public LoginPresenterField() {
            super("presenter", null, LoginPresenter.class);
        }

        @Override
        public void bind(RegistrationFragment target, MvpPresenter presenter) {
            target.presenter = (LoginPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RegistrationFragment target) {
            // The LoginPresenter constructor fetches its gateway from App.getDiComponent(), so the
            // component must exist before Moxy creates the presenter.
            return new LoginPresenter();
        }
    }

    public class AccessibilityPresenterField extends PresenterField<RegistrationFragment> {
        public AccessibilityPresenterField() {
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public void bind(RegistrationFragment target, MvpPresenter presenter) {
            // Each bind casts to the class its own constructor registered, so swapping the classes
            // between the two fields would fail with a ClassCastException.
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RegistrationFragment target) {
            return new AccessibilityPresenter();
        }
    }
}
