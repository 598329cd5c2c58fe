/*
 * Tells Moxy which presenters VerificationDoneFragment uses and how to create and attach them.
 * getPresenterFields returns one field descriptor per presenter. For each descriptor,
 * providePresenter builds a fresh instance and bind stores it in the matching fragment field,
 * presenter or accessibilityPresenter. The tag passed to each super call equals the name of the
 * fragment field it fills.
 */
package prinera.hiq.ru.app.screens.verification.done;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class VerificationDoneFragment$$PresentersBinder extends PresenterBinder<VerificationDoneFragment> {

  @Override
  public List<PresenterField<? super VerificationDoneFragment>> getPresenterFields() {
    // Capacity 2 matches the two descriptors added below.
    List<PresenterField<? super VerificationDoneFragment>> presenters = new ArrayList<>(2);
    presenters.add(new VerificationDonePresenterField());
    presenters.add(new AccessibilityPresenterField());
    return presenters;
  }

  public class VerificationDonePresenterField extends PresenterField<VerificationDoneFragment> {
    public VerificationDonePresenterField() {
      super("presenter", null, VerificationDonePresenter.class);
    }

    @Override
    public void bind(VerificationDoneFragment target, MvpPresenter presenter) {
      // The cast holds because the instance passed in is the one providePresenter created, a
      // VerificationDonePresenter.
      target.presenter = (VerificationDonePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(VerificationDoneFragment target) {
      return new VerificationDonePresenter();
    }
  }

  public class AccessibilityPresenterField extends PresenterField<VerificationDoneFragment> {
    public AccessibilityPresenterField() {
      super("accessibilityPresenter", null, AccessibilityPresenter.class);
    }

    @Override
    public void bind(VerificationDoneFragment target, MvpPresenter presenter) {
      // Same pattern as above, filling the accessibilityPresenter field with the
      // AccessibilityPresenter made by providePresenter.
      target.accessibilityPresenter = (AccessibilityPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(VerificationDoneFragment target) {
      return new AccessibilityPresenter();
    }
  }
}
