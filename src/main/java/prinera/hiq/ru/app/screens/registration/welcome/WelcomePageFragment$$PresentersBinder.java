/*
 * Tells the Moxy presenter framework which presenters WelcomePageFragment needs, how to create
 * them and where to store them on the fragment. getPresenterFields returns one PresenterField per
 * annotated field. For each entry, Moxy calls providePresenter to get an instance and then bind to
 * assign it to the matching fragment field.
 */
package prinera.hiq.ru.app.screens.registration.welcome;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class WelcomePageFragment$$PresentersBinder
  extends PresenterBinder<WelcomePageFragment> {

  @Override
  public List<PresenterField<? super WelcomePageFragment>> getPresenterFields() {

    // Capacity 2 matches the two presenter fields added below.
    List<PresenterField<? super WelcomePageFragment>> list
      = new ArrayList<>(2);

    list.add(new WelcomePagePresenterField());
    list.add(new AccessibilityPresenterField());

    return list;
  }

  /**
   * The string "presenter" passed to super matches the fragment field that bind assigns.
   */
  public class WelcomePagePresenterField
    extends PresenterField<WelcomePageFragment> {

    public WelcomePagePresenterField() {

      super(
        "presenter",
        null,
        WelcomePagePresenter.class
      );
    }

    @Override
    public void bind(
      WelcomePageFragment target,
      MvpPresenter presenter
    ) {

      // The cast relies on Moxy passing back a presenter of the class given to super.
      target.presenter = (WelcomePagePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(
      WelcomePageFragment target
    ) {

      // Builds a fresh presenter on each call; WelcomePagePresenter's constructor injects its
      // preferences, so the instance is ready on return.
      return new WelcomePagePresenter();
    }
  }

  public class AccessibilityPresenterField
    extends PresenterField<WelcomePageFragment> {

    public AccessibilityPresenterField() {

      super(
        "accessibilityPresenter",
        null,
        AccessibilityPresenter.class
      );
    }

    @Override
    public void bind(WelcomePageFragment target, MvpPresenter presenter) {

      // Same pattern as above, for the accessibilityPresenter field.
      target.accessibilityPresenter = (AccessibilityPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(WelcomePageFragment target) {

      return new AccessibilityPresenter();
    }
  }
}
