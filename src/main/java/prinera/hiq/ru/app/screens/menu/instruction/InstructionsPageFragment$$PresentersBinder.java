/*
 * Tells Moxy how to fill the presenter field of InstructionsPageFragment. getPresenterFields
 * returns one binding: providePresenter builds a fresh InstructionsPresenter, and bind stores
 * whatever presenter Moxy hands back in target.presenter.
 */
package prinera.hiq.ru.app.screens.menu.instruction;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class InstructionsPageFragment$$PresentersBinder extends PresenterBinder<InstructionsPageFragment> {

    public class InstructionsPresenterBinding extends PresenterField<InstructionsPageFragment> {
        public InstructionsPresenterBinding() {
            // The tag "presenter" and the class argument name the field and type this binding
            // serves.
            super("presenter", null, InstructionsPresenter.class);
        }

        @Override
        public void bind(InstructionsPageFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter and the class given to super both name
            // InstructionsPresenter.
            target.presenter = (InstructionsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(InstructionsPageFragment target) {
            return new InstructionsPresenter();
        }
    }

    @Override
    public List<PresenterField<? super InstructionsPageFragment>> getPresenterFields() {
        List<PresenterField<? super InstructionsPageFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new InstructionsPresenterBinding());
        return presenterFields;
    }
}
