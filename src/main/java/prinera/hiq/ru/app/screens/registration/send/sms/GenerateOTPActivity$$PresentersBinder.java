/*
 * Tells Moxy which presenter fields GenerateOTPActivity has and how to fill them:
 * getPresenterFields returns one descriptor, for the field named presenter. That descriptor
 * creates a new GenerateOTPPresenter when Moxy asks for one, and writes the instance Moxy hands
 * back into the activity's field.
 */
package prinera.hiq.ru.app.screens.registration.send.sms;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class GenerateOTPActivity$$PresentersBinder extends PresenterBinder<GenerateOTPActivity> {
    @Override
    public List<PresenterField<? super GenerateOTPActivity>> getPresenterFields() {
        List<PresenterField<? super GenerateOTPActivity>> presenters = new ArrayList<>(1);
        presenters.add(new GenerateOTPPresenterField());
        return presenters;
    }

    public class GenerateOTPPresenterField extends PresenterField<GenerateOTPActivity> {
        public GenerateOTPPresenterField() {
            super("presenter", null, GenerateOTPPresenter.class);
        }

        @Override
        public void bind(GenerateOTPActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter for this descriptor only ever returns a
            // GenerateOTPPresenter.
            target.presenter = (GenerateOTPPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(GenerateOTPActivity target) {
            return new GenerateOTPPresenter();
        }

    }

}
