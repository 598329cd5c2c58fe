/*
 * Links SetPinActivity to Moxy. getPresenterFields reports one presenter field. That field creates
 * a new KeyPadChangePresenter in providePresenter, and bind stores the instance Moxy hands back
 * into the activity's presenter field.
 */
package prinera.hiq.ru.app.screens.general.pin;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SetPinActivity$$PresentersBinder extends PresenterBinder<SetPinActivity> {

    @Override
    public List<PresenterField<? super SetPinActivity>> getPresenterFields() {
        List<PresenterField<? super SetPinActivity>> list = new ArrayList<PresenterField<? super SetPinActivity>>(1);
        list.add(new KeyPadPresenterField());
        return list;
    }

    public class KeyPadPresenterField extends PresenterField<SetPinActivity> {

        public KeyPadPresenterField() {
            super("presenter", null, KeyPadChangePresenter.class);
        }

        @Override
        public void bind(SetPinActivity delegated, MvpPresenter time) {
            // The cast holds because providePresenter only ever creates a KeyPadChangePresenter.
            delegated.presenter = (KeyPadChangePresenter) time;
        }

        @Override
        public MvpPresenter<?> providePresenter(SetPinActivity delegated) {
            return new KeyPadChangePresenter();
        }
    }
}
