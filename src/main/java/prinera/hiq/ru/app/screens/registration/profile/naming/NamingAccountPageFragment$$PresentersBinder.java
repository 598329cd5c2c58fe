/*
 * Lists for Moxy the three presenter fields of NamingAccountPageFragment: accessibility, naming
 * and registration-ready. Each entry builds a fresh presenter of its class in providePresenter and
 * stores it into the matching fragment field in bind, casting the generic presenter back to that
 * class.
 */
package prinera.hiq.ru.app.screens.registration.profile.naming;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

public class NamingAccountPageFragment$$PresentersBinder extends PresenterBinder<NamingAccountPageFragment>
{
	@Override
	public List<PresenterField<? super NamingAccountPageFragment>> getPresenterFields()
	{
		// Capacity 3 matches the three entries added below.
		List<PresenterField<? super NamingAccountPageFragment>> fieldsArray = new ArrayList<>(3);
		fieldsArray.add(new NamingAccessibilityPresenterField());
		fieldsArray.add(new NamingAccountPresenterField());
		// The list order fixes the order in which the fields are handed to Moxy.
		fieldsArray.add(new RegistrationReadyPresenterField());
		return fieldsArray;
	}

	public class NamingAccessibilityPresenterField extends PresenterField<NamingAccountPageFragment>
	{
		public NamingAccessibilityPresenterField()
		{
			super("accessibilityPresenter", null, AccessibilityPresenter.class);
		}

		@Override
		public void bind(NamingAccountPageFragment target, MvpPresenter presenter)
		{
			target.accessibilityPresenter = (AccessibilityPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(NamingAccountPageFragment target)
		{
			return new AccessibilityPresenter();
		}
	}

	public class NamingAccountPresenterField extends PresenterField<NamingAccountPageFragment>
	{
		public NamingAccountPresenterField()
		{
			super("presenter", null, NamingAccountPresenter.class);
		}

		@Override
		public void bind(NamingAccountPageFragment target, MvpPresenter presenter)
		{
			// The fragment calls onDestroy on this presenter and nulls the field in its onDetach.
			target.presenter = (NamingAccountPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(NamingAccountPageFragment target)
		{
			return new NamingAccountPresenter();
		}
	}

	public class RegistrationReadyPresenterField extends PresenterField<NamingAccountPageFragment>
	{
		public RegistrationReadyPresenterField()
		{
			super("registrationReadyPresenter", null, RegistrationReadyPresenter.class);
		}

		@Override
		public void bind(NamingAccountPageFragment target, MvpPresenter presenter)
		{
			// The fragment's registrationReady forwards to the presenter bound here.
			target.registrationReadyPresenter = (RegistrationReadyPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(NamingAccountPageFragment target)
		{
			return new RegistrationReadyPresenter();
		}
	}
}
