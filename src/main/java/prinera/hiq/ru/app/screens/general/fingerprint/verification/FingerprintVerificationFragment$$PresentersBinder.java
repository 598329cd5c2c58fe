/*
 * Supplies Moxy with the two presenter slots of the fingerprint verification fragment.
 * getPresenterFields lists them with the fingerprint presenter first and the accessibility
 * presenter second. Each slot makes a new presenter in providePresenter and then writes it into
 * the fragment's field in bind.
 */
package prinera.hiq.ru.app.screens.general.fingerprint.verification;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

// Generated code from Moxy. Do not modify!
public class FingerprintVerificationFragment$$PresentersBinder extends PresenterBinder<FingerprintVerificationFragment> {
  @Override
  public List<PresenterField<? super FingerprintVerificationFragment>> getPresenterFields(
      ) {
    // The capacity of 2 matches the two slots added below, and the list keeps that order.
    List<PresenterField<? super FingerprintVerificationFragment>> presenters = new ArrayList<PresenterField<? super FingerprintVerificationFragment>>(2);
    presenters.add(new FingerprintPresenterField());
    presenters.add(new AccessibilityPresenterField());
    return presenters;
  }

  public class FingerprintPresenterField extends PresenterField<FingerprintVerificationFragment> {
    public FingerprintPresenterField() {
      // The first argument is the name of the fragment field that this slot fills.
      super("presenter", null, FingerprintVerificationPresenter.class);
    }

    @Override
    public void bind(FingerprintVerificationFragment target, MvpPresenter presenter) {
      // The cast holds because the presenter passed in is the one made by providePresenter below.
      target.presenter = (FingerprintVerificationPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(FingerprintVerificationFragment target) {
      // A new instance is made on each call, and its constructor runs the dependency injection.
      return new FingerprintVerificationPresenter();
    }
  }

  public class AccessibilityPresenterField extends PresenterField<FingerprintVerificationFragment> {
    public AccessibilityPresenterField() {
      // The first argument is the name of the fragment field that this slot fills.
      super("accessibilityPresenter", null, AccessibilityPresenter.class);
    }

    @Override
    public void bind(FingerprintVerificationFragment target, MvpPresenter presenter) {
      target.accessibilityPresenter = (AccessibilityPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(FingerprintVerificationFragment target) {
      // A new accessibility presenter is made on each call.
      return new AccessibilityPresenter();
    }
  }
}
