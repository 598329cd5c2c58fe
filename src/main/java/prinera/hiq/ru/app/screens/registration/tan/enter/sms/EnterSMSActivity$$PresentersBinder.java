/*
 * Tells Moxy about the two presenter fields of EnterSMSActivity. Each descriptor names its field,
 * creates a new presenter of its type on request, and writes the instance Moxy hands back into
 * that field. EnterSMSPresenter goes into presenter, and AccessibilityPresenter goes into
 * accessibilityPresenter.
 */
package prinera.hiq.ru.app.screens.registration.tan.enter.sms;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class EnterSMSActivity$$PresentersBinder extends PresenterBinder<EnterSMSActivity> {
    @Override
    public List<PresenterField<? super EnterSMSActivity>> getPresenterFields() {
        // The list holds one entry per @InjectPresenter field of the activity, so a new field
        // needs its own descriptor added here.
        List<PresenterField<? super EnterSMSActivity>> presenters = new ArrayList<>(2);
        presenters.add(new EnterSMSPresenterField());
        presenters.add(new AccessibilityPresenterField());
        return presenters;
    }

    public class AccessibilityPresenterField extends PresenterField<EnterSMSActivity> {
        public AccessibilityPresenterField() {
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public void bind(EnterSMSActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter for this descriptor only returns an
            // AccessibilityPresenter.
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EnterSMSActivity target) {
            return new AccessibilityPresenter();
        }

    }

    public class EnterSMSPresenterField extends PresenterField<EnterSMSActivity> {
        public EnterSMSPresenterField() {
            super("presenter", null, EnterSMSPresenter.class);
        }

        @Override
        public void bind(EnterSMSActivity target, MvpPresenter presenter) {
            // Same pairing for the main presenter: the field named presenter receives the
            // EnterSMSPresenter built below.
            target.presenter = (EnterSMSPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EnterSMSActivity target) {
            return new EnterSMSPresenter();
        }

    }

}
