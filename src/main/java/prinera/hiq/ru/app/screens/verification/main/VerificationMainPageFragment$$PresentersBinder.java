/*
 * Tells Moxy which presenters VerificationMainPageFragment needs and how to create and attach
 * them. getPresenterFields lists one field object per @InjectPresenter field. providePresenter
 * makes a new presenter and bind stores it in the matching fragment field. Being in the fragment's
 * package lets it write those package-private fields directly.
 */
package prinera.hiq.ru.app.screens.verification.main;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class VerificationMainPageFragment$$PresentersBinder extends PresenterBinder<VerificationMainPageFragment> {

    @Override
    public List<PresenterField<? super VerificationMainPageFragment>> getPresenterFields() {
        // Two entries, one per presenter field, with the main presenter ahead of the accessibility
        // presenter.
        List<PresenterField<? super VerificationMainPageFragment>> presenters = new ArrayList<>(2);
        presenters.add(new MainPresenterField());
        presenters.add(new AccessibilityPresenterField());
        return presenters;
    }

    public class MainPresenterField extends PresenterField<VerificationMainPageFragment> {
        public MainPresenterField() {
            super("presenter", null, VerificationMainPresenter.class);
        }

        @Override
        public void bind(VerificationMainPageFragment target, MvpPresenter presenter) {
            // Safe to cast because this field's providePresenter only creates
            // VerificationMainPresenter.
            target.presenter = (VerificationMainPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VerificationMainPageFragment target) {
            // Built with its no-argument constructor; the fragment supplies nothing.
            return new VerificationMainPresenter();
        }
    }


    public class AccessibilityPresenterField extends PresenterField<VerificationMainPageFragment> {
        public AccessibilityPresenterField() {
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public void bind(VerificationMainPageFragment target, MvpPresenter presenter) {
            // Stores the shared accessibility presenter type in the fragment's own field.
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VerificationMainPageFragment target) {
            return new AccessibilityPresenter();
        }
    }
}
