/*
 * Tells Moxy how to fill InfoPinFragment's single presenter field. The one descriptor, tagged
 * "accessibilityPresenter", creates a new AccessibilityPresenter, and bind casts the instance Moxy
 * resolves and assigns it to the fragment's field.
 */
package prinera.hiq.ru.app.screens.general.pin;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class InfoPinFragment$$PresentersBinder extends PresenterBinder<InfoPinFragment> {

    @Override
    public List<PresenterField<? super InfoPinFragment>> getPresenterFields() {
        List<PresenterField<? super InfoPinFragment>> list = new ArrayList<>(1);
        list.add(new AccessibilityPresenterField());
        return list;
    }

    public class AccessibilityPresenterField extends PresenterField<InfoPinFragment> {
        public AccessibilityPresenterField() {
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public void bind(InfoPinFragment target, MvpPresenter presenter) {
            // The cast relies on the class given to the constructor above; keep the two in step.
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(InfoPinFragment target) {
            return new AccessibilityPresenter();
        }
    }
}
