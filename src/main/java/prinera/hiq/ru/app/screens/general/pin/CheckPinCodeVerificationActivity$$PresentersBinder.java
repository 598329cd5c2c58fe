/*
 * Supplies Moxy with the two presenter slots of CheckPinCodeVerificationActivity. For each slot, a
 * PresenterField names the activity field, creates a new presenter when one is needed, and writes
 * the instance Moxy hands back into that field.
 */
package prinera.hiq.ru.app.screens.general.pin;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.screens.verification.activity.VerificationPresenter;

public class CheckPinCodeVerificationActivity$$PresentersBinder extends PresenterBinder<CheckPinCodeVerificationActivity> {

    @Override
    public List<PresenterField<? super CheckPinCodeVerificationActivity>> getPresenterFields() {
        // The list holds one entry per @InjectPresenter field in the activity: KeyPadPresenter
        // first, then VerificationPresenter.
        List<PresenterField<? super CheckPinCodeVerificationActivity>> list = new ArrayList<>(2);
        list.add(new KeyPadPresenterField());
        list.add(new VerificationPresenterField());
        return list;
    }

    public class KeyPadPresenterField extends  PresenterField<CheckPinCodeVerificationActivity> {

        public KeyPadPresenterField() {
            // The first argument matches the activity field that this slot fills.
            super("presenter", null, KeyPadPresenter.class);
        }

        @Override
        public void bind(CheckPinCodeVerificationActivity delegate, MvpPresenter presenter) {
            // The cast holds because this slot is declared for KeyPadPresenter and
            // providePresenter only creates that class.
            delegate.presenter = (KeyPadPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CheckPinCodeVerificationActivity delegate) {
            // Builds a new KeyPadPresenter with no arguments; the activity passed in is not used.
            return new KeyPadPresenter();
        }
    }

    public class VerificationPresenterField extends  PresenterField<CheckPinCodeVerificationActivity> {

        public VerificationPresenterField() {
            // Same pattern for the presenterFetch field, backed by VerificationPresenter.
            super("presenterFetch", null, VerificationPresenter.class);
        }

        @Override
        public void bind(CheckPinCodeVerificationActivity delegate, MvpPresenter presenter) {
            delegate.presenterFetch = (VerificationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CheckPinCodeVerificationActivity delegate) {
            return new VerificationPresenter();
        }
    }

}
