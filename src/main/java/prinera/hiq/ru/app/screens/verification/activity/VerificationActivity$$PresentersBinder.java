/*
 * Lets Moxy create and assign VerificationActivity's single presenter. getPresenterFields lists
 * one field entry. That entry's providePresenter builds a new VerificationPresenter, and its bind
 * stores it in the activity's presenter field.
 */
package prinera.hiq.ru.app.screens.verification.activity;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class VerificationActivity$$PresentersBinder extends PresenterBinder<VerificationActivity> {

  @Override
  public List<PresenterField<? super VerificationActivity>> getPresenterFields() {

    List<PresenterField<? super VerificationActivity>> list
      = new ArrayList<>(1);

    list.add(new VerificationPresenterField());

    return list;
  }

  public class VerificationPresenterField
    extends PresenterField<VerificationActivity> {

    public VerificationPresenterField() {

      // The tag "presenter" names the activity field that bind sets.
      super(
        "presenter",
        null,
        VerificationPresenter.class
      );
    }

    @Override
    public void bind(
      VerificationActivity target,
      MvpPresenter presenter
    ) {

      // The cast assumes Moxy passes back a presenter of the class given to super.
      target.presenter = (VerificationPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(
      VerificationActivity target
    ) {

      return new VerificationPresenter();
    }
  }
}
