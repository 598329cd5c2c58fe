/*
 * Moxy calls getPresenterFields to learn that RegistrationActivity has one presenter field, tagged
 * "presenter". For that field, providePresenter builds a new RegistrationPresenter and bind stores
 * the result in the activity. The class sits in the activity's package because the presenter field
 * is package-private.
 */
package prinera.hiq.ru.app.screens.registration.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Tells Moxy which field of RegistrationActivity receives its presenter and how to create it.
 */
public class RegistrationActivity$$PresentersBinder extends PresenterBinder<RegistrationActivity> {

    @Override
    public List<PresenterField<? super RegistrationActivity>> getPresenterFields() {
        List<PresenterField<? super RegistrationActivity>> list = new ArrayList<>(1);
        list.add(new RegistrationPresenterField());
        return list;
    }

    public class RegistrationPresenterField extends PresenterField<RegistrationActivity> {
        public RegistrationPresenterField() {
            super("presenter", null, RegistrationPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(RegistrationActivity delegated) {
            return new RegistrationPresenter();
        }

        @Override
        public void bind(RegistrationActivity target, MvpPresenter presenter) {
            // The cast holds as long as Moxy hands back what providePresenter made for this field.
            target.presenter = (RegistrationPresenter) presenter;
        }
    }
}
