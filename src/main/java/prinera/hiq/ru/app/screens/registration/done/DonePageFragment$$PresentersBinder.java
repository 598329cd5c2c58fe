/*
 * Tells the Moxy presenter machinery which presenters DonePageFragment holds and how to create and
 * assign them. getPresenterFields returns one field descriptor for each @InjectPresenter field, in
 * a fixed order. Each descriptor carries the target field name and presenter class, builds a fresh
 * presenter with its no-argument constructor, and writes it into the fragment in bind.
 */
package prinera.hiq.ru.app.screens.registration.done;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class DonePageFragment$$PresentersBinder extends PresenterBinder<DonePageFragment> {

    @Override
    public List<PresenterField<? super DonePageFragment>> getPresenterFields() {
        // Capacity 2 matches the two descriptors added below. A new @InjectPresenter field on the
        // fragment needs a matching descriptor here, or it is not filled through this binder.
        List<PresenterField<? super DonePageFragment>> list = new ArrayList<>(2);
        list.add(new DonePagePresenterField());
        list.add(new AccessibilityPresenterField());
        return list;
    }

    public class DonePagePresenterField extends PresenterField<DonePageFragment> {
        public DonePagePresenterField() {
            super("presenter", null, DonePagePresenter.class);
        }

        @Override
        public void bind(DonePageFragment target, MvpPresenter presenter) {
            // Writes the package-private field directly. The cast holds because providePresenter
            // below returns this same class.
            target.presenter = (DonePagePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DonePageFragment target) {
            return new DonePagePresenter();
        }
    }


    public class AccessibilityPresenterField extends PresenterField<DonePageFragment> {
        public AccessibilityPresenterField() {
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public void bind(DonePageFragment target, MvpPresenter presenter) {
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DonePageFragment target) {
            return new AccessibilityPresenter();
        }
    }
}
