/*
 * Binds NamingAccountPageFragment's view fields to the views of its inflated layout by ID and
 * clears them again on unbind. The constructor looks up six required views, which throw at bind
 * time if missing or of the wrong type, and one optional title view that may stay null. unbind
 * nulls every field and the stored target, so a second unbind throws IllegalStateException.
 */
package prinera.hiq.ru.app.screens.registration.profile.naming;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class NamingAccountPageFragment_ViewBinding implements Unbinder
{
	public NamingAccountPageFragment target;

	public NamingAccountPageFragment_ViewBinding(NamingAccountPageFragment target, View source)
	{
		this.target = target;

		// findRequiredViewAsType casts the found view to the given class; the quoted field name
		// only appears in the error message when the lookup fails.
		target.accountName = Utils.findRequiredViewAsType(source, R.id.accountName, "field 'accountName'", EditText.class);
		target.infoView = Utils.findRequiredView(source, R.id.info, "field 'infoView'");
		target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
		target.progress = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'progress'", ProgressBar.class);
		target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.proceedButton, "field 'proceedBtn'", Button.class);
		target.cancelBtn = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelBtn'");
		// Optional lookup; changeTitle checks for null because some layouts lack this view.
		target.titleView = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
	}

	@Override
	public void unbind()
	{
		NamingAccountPageFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.accountName = null;
		target.infoView = null;
		target.errorText = null;
		target.progress = null;
		target.proceedBtn = null;
		target.cancelBtn = null;
		target.titleView = null;
	}
}
