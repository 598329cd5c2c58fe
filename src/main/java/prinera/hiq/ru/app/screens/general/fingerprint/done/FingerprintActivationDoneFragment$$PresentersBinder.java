/*
 * Tells Moxy which presenters FingerprintActivationDoneFragment holds and how to create and attach
 * them. getPresenterFields returns two PresenterField objects. For each one, providePresenter
 * makes a new presenter instance, and bind writes it into the fragment's presenter or
 * accessibilityPresenter field.
 */
package prinera.hiq.ru.app.screens.general.fingerprint.done;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class FingerprintActivationDoneFragment$$PresentersBinder
    extends PresenterBinder<FingerprintActivationDoneFragment> {

  @Override
  public List<PresenterField<? super FingerprintActivationDoneFragment>> getPresenterFields() {
    // Capacity 2 matches the two fields added below.
    List<PresenterField<? super FingerprintActivationDoneFragment>> list = new ArrayList<>(2);

    list.add(new FingerprintActivationDonePresenterField());
    list.add(new AccessibilityPresenterField());
    return list;
  }

  public class AccessibilityPresenterField extends PresenterField<FingerprintActivationDoneFragment> {

    public AccessibilityPresenterField() {
      // The first argument is the tag naming the fragment field that bind assigns. The class
      // argument is the presenter type this field expects.
      super("accessibilityPresenter", null, AccessibilityPresenter.class);
    }

    @Override
    public void bind(FingerprintActivationDoneFragment target, MvpPresenter presenter) {
      // The cast holds because providePresenter in this class creates an AccessibilityPresenter
      // for this field.
      target.accessibilityPresenter = (AccessibilityPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(FingerprintActivationDoneFragment delegated) {
      return new AccessibilityPresenter();
    }

  }

  public class FingerprintActivationDonePresenterField extends PresenterField<FingerprintActivationDoneFragment> {

    public FingerprintActivationDonePresenterField() {
      super("presenter", null, FingerprintActivationDonePresenter.class);
    }

    @Override
    public void bind(FingerprintActivationDoneFragment target, MvpPresenter presenter) {
      // Writes into the fragment's package-private field, which this class can reach because it
      // shares the fragment's package.
      target.presenter = (FingerprintActivationDonePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(FingerprintActivationDoneFragment delegated) {
      return new FingerprintActivationDonePresenter();
    }

  }

}
