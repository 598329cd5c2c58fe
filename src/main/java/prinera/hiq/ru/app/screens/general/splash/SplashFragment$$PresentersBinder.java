/*
 * Tells Moxy how to create the splash screen's single presenter and store it in the fragment's
 * package-private presenter field. Moxy reads the descriptor list from getPresenterFields, calls
 * providePresenter when it needs an instance, and then calls bind to assign it.
 */
package prinera.hiq.ru.app.screens.general.splash;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SplashFragment$$PresentersBinder extends PresenterBinder<SplashFragment> {

    @Override
    public List<PresenterField<? super SplashFragment>> getPresenterFields() {
        List<PresenterField<? super SplashFragment>> list = new ArrayList<>(1);
        list.add(new SplashPresenterField());
        return list;
    }

    public class SplashPresenterField extends PresenterField<SplashFragment> {
        public SplashPresenterField() {
            super("presenter", null, SplashPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(SplashFragment moxyDelegateClass) {
            return new SplashPresenter();
        }

        @Override
        public void bind(SplashFragment target, MvpPresenter _presenter) {
            // The cast relies on providePresenter having returned a SplashPresenter for this
            // descriptor.
            target.presenter = (SplashPresenter) _presenter;
        }

    }
}
