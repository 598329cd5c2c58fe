/*
 * Tells Moxy which presenters the main-menu fragment holds: one descriptor per @InjectPresenter
 * field, for the menu presenter and the accessibility presenter. Each descriptor creates its
 * presenter with the plain constructor in providePresenter and stores it through bind into the
 * fragment's package-private field of the same name.
 */
package prinera.hiq.ru.app.screens.menu.main;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

/**
 * Lists the presenters to attach to the main menu and how each is created and assigned.
 */
public class MainMenuFragment$$PresentersBinder extends PresenterBinder<MainMenuFragment> {

    @Override
    public List<PresenterField<? super MainMenuFragment>> getPresenterFields() {
        List<PresenterField<? super MainMenuFragment>> list = new ArrayList<>(2);
        list.add(new MainMenuPresenterField());
        list.add(new AccessibilityPresenterField());
        return list;
    }

    public class MainMenuPresenterField extends PresenterField<MainMenuFragment> {
        public MainMenuPresenterField() {
            // The tag matches the fragment's field name; the null argument leaves the presenter id
            // unset.
            super("presenter", null, MainMenuPresenter.class);
        }

        @Override
        public void bind(MainMenuFragment target, MvpPresenter presenter) {
            // The cast relies on the presenter being of the class given in the constructor; any
            // other type throws ClassCastException.
            target.presenter = (MainMenuPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainMenuFragment target) {
            return new MainMenuPresenter();
        }
    }

    public class AccessibilityPresenterField extends PresenterField<MainMenuFragment> {
        public AccessibilityPresenterField() {
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public void bind(MainMenuFragment target, MvpPresenter presenter) {
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainMenuFragment target) {
            return new AccessibilityPresenter();
        }
    }
}
