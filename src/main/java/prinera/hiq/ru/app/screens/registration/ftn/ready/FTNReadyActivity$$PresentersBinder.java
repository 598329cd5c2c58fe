/*
 * Tells Moxy how to create and attach the presenter of FTNReadyActivity. getPresenterFields
 * returns a single field descriptor. Moxy calls providePresenter to build a new FTNReadyPresenter
 * and bind to assign it to the activity's presenter field.
 */
package prinera.hiq.ru.app.screens.registration.ftn.ready;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FTNReadyActivity$$PresentersBinder extends PresenterBinder<FTNReadyActivity> {
    public class FTNReadyPresenterField extends PresenterField<FTNReadyActivity> {
        public FTNReadyPresenterField() {
            super("presenter", null, FTNReadyPresenter.class);
        }

        @Override
        public void bind(FTNReadyActivity target, MvpPresenter presenter) {
            target.presenter = (FTNReadyPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FTNReadyActivity target) {
            return new FTNReadyPresenter();
        }
    }

    @Override
    public List<PresenterField<? super FTNReadyActivity>> getPresenterFields() {
        ArrayList<PresenterField<? super FTNReadyActivity>> presenters = new ArrayList<>(1);
        presenters.add(new FTNReadyPresenterField());
        return presenters;
    }
}
