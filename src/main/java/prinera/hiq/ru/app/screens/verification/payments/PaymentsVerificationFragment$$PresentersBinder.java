/*
 * Tells Moxy which presenter fields PaymentsVerificationFragment has and how to fill them: one for
 * PaymentsPresenter under the tag "presenter" and one for AccessibilityPresenter under
 * "accessibilityPresenter". For each field, providePresenter builds a new instance when Moxy needs
 * one, and bind stores the presenter it is handed in the fragment's field.
 */
package prinera.hiq.ru.app.screens.verification.payments;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class PaymentsVerificationFragment$$PresentersBinder extends PresenterBinder<PaymentsVerificationFragment> {

  @Override
  public List<PresenterField<? super PaymentsVerificationFragment>> getPresenterFields() {
    List<PresenterField<? super PaymentsVerificationFragment>> presenters = new ArrayList<>(2);
    presenters.add(new PaymentsPresenterField());
    presenters.add(new AccessibilityPresenterField());
    return presenters;
  }

  public class PaymentsPresenterField extends PresenterField<PaymentsVerificationFragment> {

    @SuppressWarnings("unchecked")
    public PaymentsPresenterField() {
      super("presenter", null, PaymentsPresenter.class);
    }

    @Override
    public void bind(PaymentsVerificationFragment target, MvpPresenter presenter) {
      // The cast relies on Moxy handing back the kind of instance providePresenter below creates
      // for this field.
      target.presenter = (PaymentsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PaymentsVerificationFragment delegated) {
      return new PaymentsPresenter();
    }
  }

  public class AccessibilityPresenterField extends PresenterField<PaymentsVerificationFragment> {

    @SuppressWarnings("unchecked")
    public AccessibilityPresenterField() {
      super("accessibilityPresenter", null, AccessibilityPresenter.class);
    }

    @Override
    public void bind(PaymentsVerificationFragment target, MvpPresenter presenter) {
      target.accessibilityPresenter = (AccessibilityPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PaymentsVerificationFragment delegated) {
      return new AccessibilityPresenter();
    }
  }
}
