/*
 * Tells Moxy how to create and attach the two presenters that the terms fragment marks with
 * @InjectPresenter. Each nested field object names its target field, creates a presenter when Moxy
 * needs one and casts and assigns it; getPresenterFields returns both.
 */
package prinera.hiq.ru.app.screens.menu.terms;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class MenuTermsFragment$$PresentersBinder extends PresenterBinder<MenuTermsFragment> {


    public class MenuTermsPresenterField extends PresenterField<MenuTermsFragment> {
        public MenuTermsPresenterField() {
            // The name and class here must match the fragment field that bind assigns and the cast
            // it uses.
            super("presenter", null, MenuTermsPresenter.class);
        }

        public void bind(MenuTermsFragment target, MvpPresenter presenter) {
            target.presenter = (MenuTermsPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(MenuTermsFragment target) {
            // Each new presenter injects its own dependencies in its constructor.
            return new MenuTermsPresenter();
        }
    }

    public class AccessibilityPresenterField extends PresenterField<MenuTermsFragment> {
        public AccessibilityPresenterField() {
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        public void bind(MenuTermsFragment target, MvpPresenter presenter) {
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(MenuTermsFragment target) {
            return new AccessibilityPresenter();
        }
    }

    public List<PresenterField<? super MenuTermsFragment>> getPresenterFields() {
        // Capacity 2 matches the two entries; each @InjectPresenter field on the fragment needs
        // one.
        List<PresenterField<? super MenuTermsFragment>> arrayList = new ArrayList(2);
        arrayList.add(new MenuTermsPresenterField());
        arrayList.add(new AccessibilityPresenterField());
        return arrayList;
    }
}
