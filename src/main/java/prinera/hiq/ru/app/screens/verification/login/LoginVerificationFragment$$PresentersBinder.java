/*
 * Tells Moxy which presenters LoginVerificationFragment needs and how to create and attach them.
 * getPresenterFields returns one field object per @InjectPresenter field. For each one,
 * providePresenter builds a new presenter and bind writes it into the fragment. The binder sits in
 * the fragment's package so it can assign the package-private presenter fields directly.
 */
package prinera.hiq.ru.app.screens.verification.login;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class LoginVerificationFragment$$PresentersBinder extends PresenterBinder<LoginVerificationFragment> {

    @Override
    public List<PresenterField<? super LoginVerificationFragment>> getPresenterFields() {
        // Capacity 2 matches the two presenter fields, and the login presenter is listed before
        // the accessibility presenter.
        List<PresenterField<? super LoginVerificationFragment>> presenters = new ArrayList<>(2);
        presenters.add(new LoginPresenterField());
        presenters.add(new AccessibilityPresenterField());
        return presenters;
    }

    public class LoginPresenterField extends PresenterField<LoginVerificationFragment> {
        public LoginPresenterField() {
            super("presenter", null,LoginVerificationPresenter.class);
        }

        @Override
        public void bind(LoginVerificationFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter for this field only ever creates a
            // LoginVerificationPresenter.
            target.presenter = (LoginVerificationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginVerificationFragment target) {
            // The presenter's constructor injects its own dependencies, so nothing from the
            // fragment is passed in.
            return new LoginVerificationPresenter();
        }
    }


    public class AccessibilityPresenterField extends PresenterField<LoginVerificationFragment> {
        public AccessibilityPresenterField() {
            super("accessibilityPresenter", null,AccessibilityPresenter.class);
        }

        @Override
        public void bind(LoginVerificationFragment target, MvpPresenter presenter) {
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginVerificationFragment target) {
            return new AccessibilityPresenter();
        }
    }
}
