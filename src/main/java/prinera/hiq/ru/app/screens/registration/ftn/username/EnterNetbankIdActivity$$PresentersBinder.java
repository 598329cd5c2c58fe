/*
 * Tells Moxy how to fill the two @InjectPresenter fields of EnterNetbankIdActivity.
 * getPresenterFields returns one PresenterField per field, and each names the activity field, a
 * null tag and the presenter class. providePresenter creates a new instance, and bind writes the
 * instance into the activity's package-private field.
 */
package prinera.hiq.ru.app.screens.registration.ftn.username;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class EnterNetbankIdActivity$$PresentersBinder extends PresenterBinder<EnterNetbankIdActivity> {

    public class EnterNetbankIdPresenterField extends PresenterField<EnterNetbankIdActivity> {
        public EnterNetbankIdPresenterField() {
            // The field name, tag and class passed here identify this presenter to Moxy, and the
            // name matches the activity field that bind assigns.
            super(
                    "presenter",
                    /* tag */ null,
                    EnterNetbankIdPresenter.class);
        }

        @Override
        public void bind(EnterNetbankIdActivity target, MvpPresenter presenter) {
            // The cast relies on the instance passed in being of the class given to the
            // constructor above.
            target.presenter = (EnterNetbankIdPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EnterNetbankIdActivity target) {
            // A new presenter with no arguments; the target activity is not consulted.
            return new EnterNetbankIdPresenter();
        }
    }

    public class AccessibilityPresenterField extends PresenterField<EnterNetbankIdActivity> {
        public AccessibilityPresenterField() {
            super(
                    "accessibilityPresenter",
                    /* tag */ null,
                    AccessibilityPresenter.class);
        }

        @Override
        public void bind(EnterNetbankIdActivity target, MvpPresenter presenter) {
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EnterNetbankIdActivity target) {
            // Same pattern as the field above, but for the accessibility presenter shared by base
            // screens.
            return new AccessibilityPresenter();
        }
    }

    @Override
    public List<PresenterField<? super EnterNetbankIdActivity>> getPresenterFields() {
        // Capacity 2 matches the two fields added below.
        List<PresenterField<? super EnterNetbankIdActivity>> arr = new ArrayList(2);
        arr.add(new EnterNetbankIdActivity$$PresentersBinder.EnterNetbankIdPresenterField());
        arr.add(new EnterNetbankIdActivity$$PresentersBinder.AccessibilityPresenterField());
        return arr;
    }
}
