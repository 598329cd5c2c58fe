/*
 * Tells Moxy which presenters PinChangeOkd3Fragment holds and how to fill them. There is one field
 * object per @InjectPresenter member. Each object creates its presenter and casts it into the
 * matching fragment field.
 */
package prinera.hiq.ru.app.screens.general.pin;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class PinChangeOkd3Fragment$$PresentersBinder extends PresenterBinder<PinChangeOkd3Fragment> {

    @Override
    public List<PresenterField<? super PinChangeOkd3Fragment>> getPresenterFields() {
        // The initial capacity of 2 matches the two fields added below.
        List<PresenterField<? super PinChangeOkd3Fragment>> presenters =
                new ArrayList<>(2);
        presenters.add(new PinChangeOkPresenterField());
        presenters.add(new AccessibilityPresenterField());
        return presenters;

    }

    public class PinChangeOkPresenterField extends PresenterField<PinChangeOkd3Fragment> {

        public PinChangeOkPresenterField() {
            super("presenter", null, PinChangeOkPresenter.class);
        }

        @Override
        public void bind(PinChangeOkd3Fragment target, MvpPresenter presenter) {
            // The presenter Moxy supplies is cast, so it must be a PinChangeOkPresenter or a
            // ClassCastException follows.
            target.presenter = (PinChangeOkPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PinChangeOkd3Fragment target) {
            // Moxy calls this to build a presenter when none is stored for this field yet.
            return new PinChangeOkPresenter();
        }
    }

    public class AccessibilityPresenterField extends PresenterField<PinChangeOkd3Fragment> {

        public AccessibilityPresenterField() {
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public void bind(PinChangeOkd3Fragment target, MvpPresenter presenter) {
            // Same cast rule as above: the supplied presenter must be an AccessibilityPresenter.
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PinChangeOkd3Fragment target) {
            return new AccessibilityPresenter();
        }
    }
}
