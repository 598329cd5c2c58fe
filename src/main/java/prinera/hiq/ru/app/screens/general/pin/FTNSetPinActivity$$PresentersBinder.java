/*
 * Tells Moxy how to fill the activity's single presenter field. getPresenterFields returns a
 * one-entry list whose descriptor is tagged "presenter". The descriptor creates a new
 * KeyPadChangePresenter when Moxy needs one, and bind stores whichever instance Moxy resolves into
 * the activity's presenter field.
 */
package prinera.hiq.ru.app.screens.general.pin;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FTNSetPinActivity$$PresentersBinder extends PresenterBinder<FTNSetPinActivity> {

    @Override
    public List<PresenterField<? super FTNSetPinActivity>> getPresenterFields() {
        List<PresenterField<? super FTNSetPinActivity>> list = new ArrayList<>(1);
        list.add(new KeyPadPresenterField());
        return list;
    }

    public class KeyPadPresenterField extends PresenterField<FTNSetPinActivity> {
        public KeyPadPresenterField() {
            super("presenter", null, KeyPadChangePresenter.class);
        }

        @Override
        public void bind(FTNSetPinActivity target, MvpPresenter presenter) {
            // The cast matches the class passed to the constructor above, so changing the
            // presenter type means changing both places.
            target.presenter = (KeyPadChangePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FTNSetPinActivity target) {
            return new KeyPadChangePresenter();
        }
    }
}
