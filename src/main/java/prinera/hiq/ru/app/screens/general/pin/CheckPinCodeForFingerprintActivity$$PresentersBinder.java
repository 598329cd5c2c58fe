/*
 * Supplies Moxy with the three presenters that CheckPinCodeForFingerprintActivity declares with
 * @InjectPresenter: a KeyPadPresenter, a VerificationPresenter and a
 * FingerprintActivationPresenter. Each inner PresenterField pairs a tag with a presenter class.
 * Its providePresenter creates a new presenter, and its bind writes that presenter into the
 * matching activity field. After binding, the activity can use presenter, presenterFetch and
 * fingerprintPresenter.
 */
package prinera.hiq.ru.app.screens.general.pin;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.screens.verification.activity.VerificationPresenter;

public class CheckPinCodeForFingerprintActivity$$PresentersBinder extends PresenterBinder<CheckPinCodeForFingerprintActivity> {
    @Override
	public List<PresenterField<? super CheckPinCodeForFingerprintActivity>> getPresenterFields() {
        // The list holds one field object per injected presenter, and its capacity of 3 matches
        // the three entries added below.
        List<PresenterField<? super CheckPinCodeForFingerprintActivity>> presenters = new ArrayList<>(3);
        presenters.add(new KeyPadPresenterField());
        presenters.add(new VerificationPresenterField());
        presenters.add(new FingerprintPresenterField());
        return presenters;
    }


    public class KeyPadPresenterField extends PresenterField<CheckPinCodeForFingerprintActivity> {
        public KeyPadPresenterField() {
            // The tag string is the name of the activity field that bind assigns below.
            super("presenter", null, KeyPadPresenter.class);
        }

        @Override
        public void bind(CheckPinCodeForFingerprintActivity target, MvpPresenter presenter) {
            // The cast relies on providePresenter returning a KeyPadPresenter; a presenter of any
            // other class would throw ClassCastException here.
            target.presenter = (KeyPadPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CheckPinCodeForFingerprintActivity delegateTarget) {
            return new KeyPadPresenter();
        }
    }



    public class VerificationPresenterField extends PresenterField<CheckPinCodeForFingerprintActivity> {
        public VerificationPresenterField() {
            // Same pattern as above, with the tag naming the presenterFetch field that bind fills.
            super("presenterFetch", null, VerificationPresenter.class);
        }

        @Override
        public void bind(CheckPinCodeForFingerprintActivity target, MvpPresenter presenter) {
            target.presenterFetch = (VerificationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CheckPinCodeForFingerprintActivity delegateTarget) {
            return new VerificationPresenter();
        }
    }



    public class FingerprintPresenterField extends PresenterField<CheckPinCodeForFingerprintActivity> {
        public FingerprintPresenterField() {
            super("fingerprintPresenter", null, FingerprintActivationPresenter.class);
        }

        @Override
        public void bind(CheckPinCodeForFingerprintActivity target, MvpPresenter presenter) {
            target.fingerprintPresenter = (FingerprintActivationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CheckPinCodeForFingerprintActivity delegateTarget) {
            return new FingerprintActivationPresenter();
        }
    }
}
