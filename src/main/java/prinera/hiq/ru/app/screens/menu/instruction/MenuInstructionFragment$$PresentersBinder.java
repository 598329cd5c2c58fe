/*
 * Tells Moxy how to fill MenuInstructionFragment's accessibilityPresenter field. The single
 * binding from getPresenterFields creates a new AccessibilityPresenter in providePresenter and
 * stores the presenter Moxy passes back in bind.
 */
package prinera.hiq.ru.app.screens.menu.instruction;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class MenuInstructionFragment$$PresentersBinder extends PresenterBinder<MenuInstructionFragment> {

    public class AccessibilityPresenterBinding extends PresenterField<MenuInstructionFragment> {
        public AccessibilityPresenterBinding() {
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public void bind(MenuInstructionFragment target, MvpPresenter presenter) {
            // The cast relies on providePresenter and the class passed to super both naming
            // AccessibilityPresenter.
            target.accessibilityPresenter = (AccessibilityPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MenuInstructionFragment target) {
            return new AccessibilityPresenter();
        }
    }

    @Override
    public List<PresenterField<? super MenuInstructionFragment>> getPresenterFields() {
        List<PresenterField<? super MenuInstructionFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new AccessibilityPresenterBinding());
        return presenterFields;
    }
}
