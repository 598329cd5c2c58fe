/*
 * Tells Moxy which fields of MenuChangeProfileFragment receive presenters. Each entry gives the
 * field name and the presenter class, creates a fresh presenter through providePresenter when one
 * is needed, and assigns it to the fragment through bind. The list holds two entries: the
 * profile-menu presenter and the accessibility presenter.
 */
package prinera.hiq.ru.app.screens.menu.delete.profile;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class MenuChangeProfileFragment$$PresentersBinder extends PresenterBinder<MenuChangeProfileFragment> {
    @Override
    public List<PresenterField<? super MenuChangeProfileFragment>> getPresenterFields() {
        // The initial capacity of 2 matches the two entries added below.
        List<PresenterField<? super MenuChangeProfileFragment>> list = new ArrayList<>(2);

        list.add(new DeleteProfilePresenterField());
         list.add(new AccessibilityPresenterField());

        return list;
    }

    /**
     * Bind presenter of type {@link MenuDeleteProfilePresenter} to field
     * {@link MenuChangeProfileFragment#presenter}
     */
    public class DeleteProfilePresenterField extends PresenterField<MenuChangeProfileFragment> {
        public DeleteProfilePresenterField() {
            // The first argument must match the fragment field that bind fills; the presenter
            // class is what Moxy creates and keeps for this field.
            super("presenter", null, MenuDeleteProfilePresenter.class);
        }

        @Override
        public void bind(MenuChangeProfileFragment target, MvpPresenter presenter) {
            // The cast matches the class that providePresenter returns.
            target.presenter = (MenuDeleteProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MenuChangeProfileFragment target) {
            // Each new instance runs dependency injection in its own constructor.
            return new MenuDeleteProfilePresenter();
        }
    }

    /**
     * Bind presenter of type {@link AccessibilityPresenter} to field
     * {@link MenuChangeProfileFragment#accessibilityPresenter}
     */
    public class AccessibilityPresenterField extends PresenterField<MenuChangeProfileFragment> {
        public AccessibilityPresenterField() {
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public void bind(MenuChangeProfileFragment target, MvpPresenter presenter) {
            // Writes directly to the package-private field, which is why this binder lives in the
            // fragment's package.
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MenuChangeProfileFragment target) {
            return new AccessibilityPresenter();
        }
    }
}
