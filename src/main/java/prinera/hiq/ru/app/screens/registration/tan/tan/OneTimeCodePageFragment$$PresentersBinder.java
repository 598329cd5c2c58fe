/*
 * Tells Moxy which presenters the one-time-code fragment holds, as two field descriptors: one for
 * the OTP page presenter and one for the accessibility presenter. Each descriptor names its
 * fragment field and presenter class. It creates a fresh presenter in providePresenter and writes
 * the presenter into the fragment's package-visible field in bind.
 */
package prinera.hiq.ru.app.screens.registration.tan.tan;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class OneTimeCodePageFragment$$PresentersBinder extends PresenterBinder<OneTimeCodePageFragment> {
    @Override
    public List<PresenterField<? super OneTimeCodePageFragment>> getPresenterFields() {
        // A capacity of 2 matches the two descriptors added below, and the list returns them in
        // the order they are added.
        List<PresenterField<? super OneTimeCodePageFragment>> presenters = new ArrayList<>(2);
        presenters.add(new OneTimeCodePageFragment$$PresentersBinder.OtpPagePresenterField());
        presenters.add(new OneTimeCodePageFragment$$PresentersBinder.AccessibilityPresenterField());
        return presenters;
    }

    public class OtpPagePresenterField extends PresenterField<OneTimeCodePageFragment> {
        public OtpPagePresenterField() {
            super("presenter", null, OtpPagePresenter.class);
        }

        @Override
        public void bind(OneTimeCodePageFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter for this descriptor only ever creates an
            // OtpPagePresenter.
            target.presenter = (OtpPagePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OneTimeCodePageFragment delegateView) {
            // Each call builds a new presenter, and that presenter's constructor runs dependency
            // injection on itself.
            return new OtpPagePresenter();
        }
    }

    public class AccessibilityPresenterField extends PresenterField<OneTimeCodePageFragment> {
        public AccessibilityPresenterField() {
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public void bind(OneTimeCodePageFragment target, MvpPresenter presenter) {
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OneTimeCodePageFragment delegateView) {
            return new AccessibilityPresenter();
        }
    }
}
