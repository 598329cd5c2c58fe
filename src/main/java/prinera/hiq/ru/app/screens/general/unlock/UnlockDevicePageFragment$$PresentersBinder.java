/*
 * Tells Moxy how to create the three presenters UnlockDevicePageFragment uses and assign each to
 * its field: accessibility, unlock and device registration. getPresenterFields lists one
 * descriptor per field, in that order. For each descriptor, Moxy calls providePresenter when it
 * needs a new instance and bind to set the fragment's field. Each tag matches the field its bind
 * fills, and each bind casts to the class passed in its constructor.
 */
package prinera.hiq.ru.app.screens.general.unlock;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.screens.registration.ftn.enter.sms.RegisterDevicePresenter;

public class UnlockDevicePageFragment$$PresentersBinder extends PresenterBinder<UnlockDevicePageFragment> {

    @Override
    public List<PresenterField<? super UnlockDevicePageFragment>> getPresenterFields() {
        // Capacity 3 matches the three descriptors added below.
        List<PresenterField<? super UnlockDevicePageFragment>> list = new ArrayList<>(3);
        list.add(new AccessibilityPresenterField());
        list.add(new UnlockDevicePresenterField());
        list.add(new RegisterDevicePresenterField());
        return list;
    }

    public class AccessibilityPresenterField extends PresenterField<UnlockDevicePageFragment> {
        public AccessibilityPresenterField() {
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(UnlockDevicePageFragment moxyDelegateClass) {
            return new AccessibilityPresenter();
        }

        @Override
        public void bind(UnlockDevicePageFragment target, MvpPresenter _presenter) {
            target.accessibilityPresenter = (AccessibilityPresenter) _presenter;
        }

    }

    public class UnlockDevicePresenterField extends PresenterField<UnlockDevicePageFragment> {
        public UnlockDevicePresenterField() {
            super("presenter", null, UnlockDevicePresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(UnlockDevicePageFragment moxyDelegateClass) {
            return new UnlockDevicePresenter();
        }

        @Override
        public void bind(UnlockDevicePageFragment target, MvpPresenter _presenter) {
            // Fills the field that the fragment's onCreateView and readDeviceInfo write mode and
            // attempts into, and that onDetach later sets to null.
            target.presenter = (UnlockDevicePresenter) _presenter;
        }

    }

    public class RegisterDevicePresenterField extends PresenterField<UnlockDevicePageFragment> {
        public RegisterDevicePresenterField() {
            super("registerDevicePresenter", null, RegisterDevicePresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(UnlockDevicePageFragment moxyDelegateClass) {
            return new RegisterDevicePresenter();
        }

        @Override
        public void bind(UnlockDevicePageFragment target, MvpPresenter _presenter) {
            // Used by the fragment's registerDevice, which passes in the hash, signature and root
            // URL held as statics on GetRootApisService.
            target.registerDevicePresenter = (RegisterDevicePresenter) _presenter;
        }

    }
}
