/*
 * Tells Moxy how to fill the one presenter field of InfoScreenNamingFragment: the single listed
 * entry creates a new AccessibilityPresenter in providePresenter and stores it in the fragment's
 * accessibilityPresenter field in bind.
 */
package prinera.hiq.ru.app.screens.registration.profile.naming;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class InfoScreenNamingFragment$$PresentersBinder extends PresenterBinder<InfoScreenNamingFragment>
{
	@Override
	public List<PresenterField<? super InfoScreenNamingFragment>> getPresenterFields()
	{
		// Capacity 1 matches the single entry added.
		List<PresenterField<? super InfoScreenNamingFragment>> fieldsArray = new ArrayList<>(1);
		fieldsArray.add(new InfoScreenAccessibilityPresenterField());
		return fieldsArray;
	}

	public class InfoScreenAccessibilityPresenterField extends PresenterField<InfoScreenNamingFragment>
	{
		public InfoScreenAccessibilityPresenterField()
		{
			super("accessibilityPresenter", null, AccessibilityPresenter.class);
		}

		@Override
		public void bind(InfoScreenNamingFragment target, MvpPresenter presenter)
		{
			// The cast holds because providePresenter for this field only ever returns an
			// AccessibilityPresenter.
			target.accessibilityPresenter = (AccessibilityPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(InfoScreenNamingFragment target)
		{
			return new AccessibilityPresenter();
		}
	}
}
