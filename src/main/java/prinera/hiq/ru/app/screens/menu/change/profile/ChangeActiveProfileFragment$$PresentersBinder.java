/*
 * Tells Moxy which presenters the profile-list fragment holds: getPresenterFields returns one
 * descriptor per @InjectPresenter field, one for the profile-list presenter and one for the
 * accessibility presenter. Each descriptor creates its presenter with the plain constructor in
 * providePresenter, and stores it through bind into the fragment's package-private field of the
 * same name.
 */
package prinera.hiq.ru.app.screens.menu.change.profile;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

/**
 * Lists the presenters to attach to the profile list and how each is created and assigned.
 */
public class ChangeActiveProfileFragment$$PresentersBinder extends PresenterBinder<ChangeActiveProfileFragment> {

    @Override
    public List<PresenterField<? super ChangeActiveProfileFragment>> getPresenterFields() {
        List<PresenterField<? super ChangeActiveProfileFragment>> list = new ArrayList<>(2);
        list.add(new ChangeActiveProfilePresenterField());
        list.add(new AccessibilityPresenterField());
        return list;
    }

    public class ChangeActiveProfilePresenterField extends PresenterField<ChangeActiveProfileFragment> {
        public ChangeActiveProfilePresenterField() {
            // The tag is the fragment's field name; the null argument leaves the presenter id
            // unset, and the class is what the presenter must be for the cast in bind to hold.
            super("presenter", null, ChangeActiveProfilePresenter.class);
        }

        @Override
        public void bind(ChangeActiveProfileFragment target, MvpPresenter presenter) {
            // The cast relies on the presenter being of the class given in the constructor; any
            // other type throws ClassCastException here.
            target.presenter = (ChangeActiveProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChangeActiveProfileFragment target) {
            return new ChangeActiveProfilePresenter();
        }
    }

    public class AccessibilityPresenterField extends PresenterField<ChangeActiveProfileFragment> {
        public AccessibilityPresenterField() {
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public void bind(ChangeActiveProfileFragment target, MvpPresenter presenter) {
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChangeActiveProfileFragment target) {
            return new AccessibilityPresenter();
        }
    }
}
