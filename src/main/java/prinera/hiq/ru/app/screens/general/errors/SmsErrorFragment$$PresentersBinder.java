/*
 * Lists the two presenters Moxy injects into an SmsErrorFragment. Each is described by a
 * PresenterField that creates the presenter and assigns it to the fragment's field.
 */
package prinera.hiq.ru.app.screens.general.errors;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class SmsErrorFragment$$PresentersBinder extends PresenterBinder<SmsErrorFragment> {

    @Override
    public List<PresenterField<? super SmsErrorFragment>> getPresenterFields() {
        // The capacity of 2 matches the two fields added.
        List<PresenterField<? super SmsErrorFragment>> presenters = new ArrayList<>(2);
        presenters.add(new SmsErrorPresenterField());
        presenters.add(new AccessibilityPresenterField());
        return presenters;
    }

    public class SmsErrorPresenterField extends PresenterField<SmsErrorFragment> {
        public SmsErrorPresenterField() {
            // The tag matches the fragment field name presenter, where bind stores the
            // SmsErrorPresenter created by providePresenter.
            super("presenter", null, SmsErrorPresenter.class);
        }

        @Override
        public void bind(SmsErrorFragment target, MvpPresenter presenter) {
            // The raw presenter is cast to SmsErrorPresenter, so a presenter of another type would
            // throw ClassCastException.
            target.presenter = (SmsErrorPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SmsErrorFragment target) {
            return new SmsErrorPresenter();
        }
    }

    public class AccessibilityPresenterField extends PresenterField<SmsErrorFragment> {
        public AccessibilityPresenterField() {
            // The accessibility presenter is set up the same way: a new instance each time one is
            // provided, stored in accessibilityPresenter.
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public void bind(SmsErrorFragment target, MvpPresenter presenter) {
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SmsErrorFragment target) {
            return new AccessibilityPresenter();
        }
    }
}
