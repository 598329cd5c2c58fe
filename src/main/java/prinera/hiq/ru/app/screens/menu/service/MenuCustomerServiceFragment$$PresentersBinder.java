/*
 * Tells Moxy how to create and attach the two presenters that the customer service fragment marks
 * with @InjectPresenter. Each nested field object names its target field, supplies a new presenter
 * when Moxy needs one, and casts and assigns the presenter Moxy hands back. getPresenterFields
 * lists both, so Moxy handles them together for each fragment it binds.
 */
package prinera.hiq.ru.app.screens.menu.service;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class MenuCustomerServiceFragment$$PresentersBinder extends PresenterBinder<MenuCustomerServiceFragment> {


    public class MenuCustomerServicePresenterField extends PresenterField<MenuCustomerServiceFragment> {
        public MenuCustomerServicePresenterField() {
            // The field name and presenter class identify this binding; bind below casts to the
            // same class, so the two must stay in step.
            super("presenter", null, MenuCustomerServicePresenter.class);
        }

        public void bind(MenuCustomerServiceFragment target, MvpPresenter presenter) {
            target.presenter = (MenuCustomerServicePresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(MenuCustomerServiceFragment target) {
            // The target is not used, so every fragment gets a presenter built by the no-argument
            // constructor, which injects its own dependencies.
            return new MenuCustomerServicePresenter();
        }
    }

    public class AccessibilityPresenterField extends PresenterField<MenuCustomerServiceFragment> {
        public AccessibilityPresenterField() {
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        public void bind(MenuCustomerServiceFragment target, MvpPresenter presenter) {
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(MenuCustomerServiceFragment target) {
            return new AccessibilityPresenter();
        }
    }

    public List<PresenterField<? super MenuCustomerServiceFragment>> getPresenterFields() {
        // Capacity 2 matches the two fields added below; a new @InjectPresenter field on the
        // fragment needs its own entry here.
        List<PresenterField<? super MenuCustomerServiceFragment>> arrayList = new ArrayList(2);
        arrayList.add(new MenuCustomerServicePresenterField());
        arrayList.add(new AccessibilityPresenterField());
        return arrayList;
    }
}
