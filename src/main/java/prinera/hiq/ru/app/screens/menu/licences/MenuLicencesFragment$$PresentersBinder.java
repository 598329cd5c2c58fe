/*
 * Declares the single presenter field of MenuLicencesFragment, the accessibility presenter, to
 * Moxy, with how to create it and where to store it.
 */
package prinera.hiq.ru.app.screens.menu.licences;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class MenuLicencesFragment$$PresentersBinder extends PresenterBinder<MenuLicencesFragment> {

    @Override
    public List<PresenterField<? super MenuLicencesFragment>> getPresenterFields() {
        // Holds one entry because the licence fragment declares only one @InjectPresenter field.
        List<PresenterField<? super MenuLicencesFragment>> presenters = new ArrayList<>(1);
        presenters.add(new AccessibilityPresenterField());
        return presenters;
    }

    public class AccessibilityPresenterField extends PresenterField<MenuLicencesFragment>
    {
        public AccessibilityPresenterField() {
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public void bind(MenuLicencesFragment target, MvpPresenter presenter)
        {
            // The fragment field must stay non-private for this assignment.
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MenuLicencesFragment target)
        {
            // Creates the instance that bind then stores in the fragment.
            return new AccessibilityPresenter();
        }
    }
}
