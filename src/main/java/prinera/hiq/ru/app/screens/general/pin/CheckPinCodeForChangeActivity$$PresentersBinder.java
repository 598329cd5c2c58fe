/*
 * Tells Moxy how to create and attach the two presenters the PIN-change activity declares with
 * @InjectPresenter. Each inner PresenterField names its target field and creates a new presenter
 * in providePresenter. In bind it casts the presenter Moxy hands back and stores it in that field.
 * getPresenterFields lists both so Moxy handles them.
 */
package prinera.hiq.ru.app.screens.general.pin;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.screens.verification.activity.VerificationPresenter;

public class CheckPinCodeForChangeActivity$$PresentersBinder extends PresenterBinder<CheckPinCodeForChangeActivity> {

    public class KeyPadPresenterField extends PresenterField<CheckPinCodeForChangeActivity> {
        public KeyPadPresenterField() {
            // The tag "presenter" matches the activity field name; no presenter id is given.
            super("presenter", null, KeyPadPresenter.class);
        }

        @Override
        public void bind(CheckPinCodeForChangeActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter below returns a KeyPadPresenter for this
            // field.
            target.presenter = (KeyPadPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CheckPinCodeForChangeActivity instance) {
            return new KeyPadPresenter();
        }
    }

    public class VerificationPresenterField extends PresenterField<CheckPinCodeForChangeActivity> {
        public VerificationPresenterField() {
            // The tag "presenterFetch" matches the second @InjectPresenter field in the activity.
            super("presenterFetch", null, VerificationPresenter.class);
        }

        @Override
        public void bind(CheckPinCodeForChangeActivity target, MvpPresenter presenter) {
            target.presenterFetch = (VerificationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CheckPinCodeForChangeActivity instance) {
            // The no-argument constructor means the activity instance passed in plays no part in
            // building it.
            return new VerificationPresenter();
        }
    }

    @Override
    public List<PresenterField<? super CheckPinCodeForChangeActivity>> getPresenterFields() {
        // Capacity 2 matches the two fields added, with KeyPad listed before Verification.
        List<PresenterField<? super CheckPinCodeForChangeActivity>> presenters = new ArrayList<>(2);
        presenters.add(new KeyPadPresenterField());
        presenters.add(new VerificationPresenterField());
        return presenters;
    }
}
