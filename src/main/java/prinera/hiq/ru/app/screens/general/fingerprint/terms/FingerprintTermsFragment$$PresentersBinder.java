/*
 * Lists the two presenters of FingerprintTermsFragment for Moxy. Each inner PresenterField creates
 * its presenter in providePresenter, and bind writes that instance into the matching fragment
 * field.
 */
package prinera.hiq.ru.app.screens.general.fingerprint.terms;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class FingerprintTermsFragment$$PresentersBinder extends PresenterBinder<FingerprintTermsFragment> {

  @Override
  public List<PresenterField<? super FingerprintTermsFragment>> getPresenterFields() {
    // Capacity 2 matches the two fields added below.
    List<PresenterField<? super FingerprintTermsFragment>> list = new ArrayList<>(2);

    list.add(new FingerprintTermsPresenterField());
    list.add(new AccessibilityPresenterField());
    return list;
  }

  public class AccessibilityPresenterField extends PresenterField<FingerprintTermsFragment> {

    public AccessibilityPresenterField() {
      super("accessibilityPresenter", null, AccessibilityPresenter.class);
    }

    @Override
    public void bind(FingerprintTermsFragment target, MvpPresenter presenter) {
      // The cast is sound only because providePresenter in this class returns an
      // AccessibilityPresenter.
      target.accessibilityPresenter = (AccessibilityPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(FingerprintTermsFragment delegated) {
      return new AccessibilityPresenter();
    }

  }

  public class FingerprintTermsPresenterField extends PresenterField<FingerprintTermsFragment> {

    public FingerprintTermsPresenterField() {
      super("presenter", null, FingerprintTermsPresenter.class);
    }

    @Override
    public void bind(FingerprintTermsFragment target, MvpPresenter presenter) {
      // Writes into the package-private presenter field, which this class reaches because it
      // shares the fragment's package.
      target.presenter = (FingerprintTermsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(FingerprintTermsFragment delegated) {
      return new FingerprintTermsPresenter();
    }

  }

}
