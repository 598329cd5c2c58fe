/*
 * Describes to Moxy the five presenter fields of FTNEnterSMSActivity: the SMS presenter, the
 * access-token and root-API services, device registration and accessibility. getPresenterFields
 * builds one descriptor for each field, in a fixed order. Each descriptor carries the field name
 * and presenter class, creates a fresh instance with a no-argument constructor, and assigns it
 * with a cast in bind. GetAccessTokenService and GetRootApisService are returned as MvpPresenter
 * here, so they must extend it for this code to compile.
 */
package prinera.hiq.ru.app.screens.registration.ftn.enter.sms;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.services.GetAccessTokenService;
import prinera.hiq.ru.app.services.GetRootApisService;

public class FTNEnterSMSActivity$$PresentersBinder extends PresenterBinder<FTNEnterSMSActivity> {

    @Override
    public List<PresenterField<? super FTNEnterSMSActivity>> getPresenterFields() {
        // Capacity 5 equals the number of descriptors. The activity's @InjectPresenter fields and
        // this list must stay in step, since a field without a descriptor is not filled through
        // this binder.
        List<PresenterField<? super FTNEnterSMSActivity>> list = new ArrayList<>(5);
        list.add(new FTNEnterSMSPresenterField());
        list.add(new AccessTokenPresenterField());
        list.add(new RootApisPresenterField());
        list.add(new RegisterDevicePresenterField());
        list.add(new AccessibilityPresenterField());
        return list;
    }

    public class FTNEnterSMSPresenterField extends PresenterField<FTNEnterSMSActivity> {
        public FTNEnterSMSPresenterField() {
            // The name string matches the activity field that bind writes.
            super("presenter", null, FTNEnterSMSPresenter.class);
        }

        @Override
        public void bind(FTNEnterSMSActivity target, MvpPresenter presenter) {
            target.presenter = (FTNEnterSMSPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FTNEnterSMSActivity target) {
            return new FTNEnterSMSPresenter();
        }
    }

    public class AccessTokenPresenterField extends PresenterField<FTNEnterSMSActivity> {
        public AccessTokenPresenterField() {
            // The field is named as a presenter but holds a service class. Both the name string
            // and the class here must follow the activity's declaration.
            super("accessTokenPresenter", null, GetAccessTokenService.class);
        }

        @Override
        public void bind(FTNEnterSMSActivity target, MvpPresenter presenter) {
            // The cast succeeds because providePresenter below returns this same class.
            target.accessTokenPresenter = (GetAccessTokenService) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FTNEnterSMSActivity target) {
            return new GetAccessTokenService();
        }
    }

    public class RootApisPresenterField extends PresenterField<FTNEnterSMSActivity> {
        public RootApisPresenterField() {
            super("rootApisPresenter", null, GetRootApisService.class);
        }

        @Override
        public void bind(FTNEnterSMSActivity target, MvpPresenter presenter) {
            // The activity's getRootApis calls through this field, so it must be set before that
            // callback arrives.
            target.rootApisPresenter = (GetRootApisService) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FTNEnterSMSActivity target) {
            return new GetRootApisService();
        }
    }

    public class RegisterDevicePresenterField extends PresenterField<FTNEnterSMSActivity> {
        public RegisterDevicePresenterField() {
            // RegisterDevicePresenter sits in the activity's own package, so it needs no import.
            super("registerDevicePresenter", null, RegisterDevicePresenter.class);
        }

        @Override
        public void bind(FTNEnterSMSActivity target, MvpPresenter presenter) {
            target.registerDevicePresenter = (RegisterDevicePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FTNEnterSMSActivity target) {
            return new RegisterDevicePresenter();
        }
    }


    public class AccessibilityPresenterField extends PresenterField<FTNEnterSMSActivity> {
        public AccessibilityPresenterField() {
            // providePresenter builds a new AccessibilityPresenter on each call and does not share
            // one across screens.
            super("accessibilityPresenter", null, AccessibilityPresenter.class);
        }

        @Override
        public void bind(FTNEnterSMSActivity target, MvpPresenter presenter) {
            target.accessibilityPresenter = (AccessibilityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FTNEnterSMSActivity target) {
            return new AccessibilityPresenter();
        }
    }
}
