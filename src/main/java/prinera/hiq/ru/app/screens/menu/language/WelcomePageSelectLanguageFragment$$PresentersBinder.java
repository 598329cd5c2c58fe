/*
 * Tells the Moxy presenter machinery which presenter fields WelcomePageSelectLanguageFragment has
 * and how to fill them. getPresenterFields returns two field descriptors, one for the language
 * presenter and one for the accessibility presenter. For each descriptor, the library calls
 * providePresenter to get an instance and then passes it to bind, which assigns it to the matching
 * package-private field of the fragment.
 */
package prinera.hiq.ru.app.screens.menu.language;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class WelcomePageSelectLanguageFragment$$PresentersBinder extends PresenterBinder<WelcomePageSelectLanguageFragment> {

    @Override
    public List<PresenterField<? super WelcomePageSelectLanguageFragment>> getPresenterFields() {
        // The list order matches the order of the two @InjectPresenter fields declared in the
        // fragment.
        List<PresenterField<? super WelcomePageSelectLanguageFragment>> presenters = new ArrayList<>(2);
        presenters.add(new LanguagePresenterField());
        presenters.add(new AccessibilityPresenterField());
        return presenters;
    }

    public class LanguagePresenterField extends PresenterField<WelcomePageSelectLanguageFragment>
    {
        public LanguagePresenterField() {
            // The tag "presenter" and the presenter class identify this field; no presenter id is
            // given, so the second argument is null.
            super("presenter", null, WelcomePageSelectLanguagePresenter.class);
        }

        @Override
        public void bind(WelcomePageSelectLanguageFragment target, MvpPresenter presenter)
        {
            // The cast holds because providePresenter below returns exactly this type; the
            // fragment field must stay non-private so this class can assign it.
            target.presenter = (WelcomePageSelectLanguagePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WelcomePageSelectLanguageFragment target)
        {
            return new WelcomePageSelectLanguagePresenter();
        }
    }

    public class AccessibilityPresenterField extends PresenterField<WelcomePageSelectLanguageFragment>
    {
        public AccessibilityPresenterField() {
            // Same pattern as the language field, keyed by the tag "accessibilityPresenter".
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public void bind(WelcomePageSelectLanguageFragment target, MvpPresenter presenter)
        {
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WelcomePageSelectLanguageFragment target)
        {
            return new AccessibilityPresenter();
        }
    }
}
