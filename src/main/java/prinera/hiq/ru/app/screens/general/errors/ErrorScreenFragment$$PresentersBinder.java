/*
 * Tells Moxy which presenters to create and inject into an ErrorScreenFragment. getPresenterFields
 * returns two field descriptors, one for the error presenter and one for the accessibility
 * presenter. For each, the library calls providePresenter to build the presenter and bind to
 * assign it to the matching fragment field.
 */
package prinera.hiq.ru.app.screens.general.errors;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class ErrorScreenFragment$$PresentersBinder extends PresenterBinder<ErrorScreenFragment> {

    @Override
    public List<PresenterField<? super ErrorScreenFragment>> getPresenterFields() {
        // The capacity of 2 matches the two descriptors added below.
        List<PresenterField<? super ErrorScreenFragment>> presenters = new ArrayList<>(2);
        presenters.add(new ErrorPresenterField());
        presenters.add(new AccessibilityPresenterField());
        return presenters;
    }

    public class ErrorPresenterField extends PresenterField<ErrorScreenFragment> {
        public ErrorPresenterField() {
            super("presenter", null, ErrorScreenPresenter.class);
        }

        @Override
        public void bind(ErrorScreenFragment target, MvpPresenter presenter) {
            // bind casts the untyped presenter back to the field's type. It relies on Moxy handing
            // back the presenter this field provided.
            target.presenter = (ErrorScreenPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ErrorScreenFragment target) {
            // Each call makes a fresh ErrorScreenPresenter, whose constructor injects its
            // dependencies from the app's DI component.
            return new ErrorScreenPresenter();
        }
    }

    public class AccessibilityPresenterField extends PresenterField<ErrorScreenFragment> {
        public AccessibilityPresenterField() {
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public void bind(ErrorScreenFragment target, MvpPresenter presenter) {
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ErrorScreenFragment target) {
            return new AccessibilityPresenter();
        }
    }
}
