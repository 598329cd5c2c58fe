/*
 * Tells the MVP library which presenters NewAPLandingPageFragment holds and how to fill them,
 * returning one field descriptor per @InjectPresenter field. For each descriptor the library calls
 * providePresenter to create a presenter when none exists yet, then bind to assign it to the
 * fragment's field. The tag passed to each constructor is the fragment field's name.
 */
package prinera.hiq.ru.app.screens.registration.selection;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class NewAPLandingPageFragment$$PresentersBinder extends PresenterBinder<NewAPLandingPageFragment> {

    @Override
    public List<PresenterField<? super NewAPLandingPageFragment>> getPresenterFields() {
        // Sized for the two presenter fields added below.
        List<PresenterField<? super NewAPLandingPageFragment>> presenters = new ArrayList<>(2);

        presenters.add(new NewAPLandingPagePresenterField());
        presenters.add(new AccessibilityPresenterField());

        return presenters;
    }


    public class NewAPLandingPagePresenterField extends PresenterField<NewAPLandingPageFragment> {

        public NewAPLandingPagePresenterField() {
            super("presenter", null, NewAPLandingPagePresenter.class);
        }

        @Override
        public void bind(NewAPLandingPageFragment target, MvpPresenter presenter) {
            target.presenter = (NewAPLandingPagePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewAPLandingPageFragment target) {
            // Creates a plain instance; this presenter injects its own dependencies in its
            // constructor.
            return new NewAPLandingPagePresenter();
        }
    }

    public class AccessibilityPresenterField extends PresenterField<NewAPLandingPageFragment> {

        public AccessibilityPresenterField() {
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public void bind(NewAPLandingPageFragment target, MvpPresenter presenter) {
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewAPLandingPageFragment target) {
            return new AccessibilityPresenter();
        }
    }
}
