/*
 * Supplies Moxy with the two presenter slots of the instruction fragment, with the accessibility
 * presenter first and the instructions presenter second. Each slot makes a new presenter in
 * providePresenter and then writes it into the fragment's named field in bind.
 */
package prinera.hiq.ru.app.screens.general.instruction;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

// Generated code from Moxy. Do not modify!
public class InstructionNewVersionFragment$$PresentersBinder extends PresenterBinder<InstructionNewVersionFragment> {
  @Override
  public List<PresenterField<? super InstructionNewVersionFragment>> getPresenterFields(
      ) {
    // The capacity of 2 matches the two slots added below, in the order shown.
    List<PresenterField<? super InstructionNewVersionFragment>> presenters = new ArrayList<PresenterField<? super InstructionNewVersionFragment>>(2);
    presenters.add(new AccessibilityPresenterField());
    presenters.add(new InstructionsPresenterField());
    return presenters;
  }

  public class AccessibilityPresenterField extends PresenterField<InstructionNewVersionFragment> {
    public AccessibilityPresenterField() {
      // The first argument is the name of the fragment field that this slot fills.
      super("accessibilityPresenter", null, AccessibilityPresenter.class);
    }

    @Override
    public void bind(InstructionNewVersionFragment target, MvpPresenter presenter) {
      target.accessibilityPresenter = (AccessibilityPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(InstructionNewVersionFragment target) {
      // A new instance is made on each call.
      return new AccessibilityPresenter();
    }
  }

  public class InstructionsPresenterField extends PresenterField<InstructionNewVersionFragment> {
    public InstructionsPresenterField() {
      // The slot fills the fragment field named presenter.
      super("presenter", null, InstructionsNewVersionPresenter.class);
    }

    @Override
    public void bind(InstructionNewVersionFragment target, MvpPresenter presenter) {
      target.presenter = (InstructionsNewVersionPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(InstructionNewVersionFragment target) {
      // A new instance is made on each call.
      return new InstructionsNewVersionPresenter();
    }
  }
}
