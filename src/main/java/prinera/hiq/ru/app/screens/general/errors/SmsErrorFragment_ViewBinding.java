/*
 * Looks up the views of an SmsErrorFragment's layout and stores them in the fragment's fields. On
 * unbind it clears those fields again, so the fragment no longer holds its views.
 */
package prinera.hiq.ru.app.screens.general.errors;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class SmsErrorFragment_ViewBinding implements Unbinder {
  public SmsErrorFragment target;

  public SmsErrorFragment_ViewBinding(SmsErrorFragment target, View source) {
    this.target = target;

    // The proceed button is required, and the lookup fails if R.id.proceedButton is absent. The
    // three lookups below are optional, and each field stays null when its id is missing from the
    // layout.
    target.proceed = Utils.findRequiredViewAsType(source, R.id.proceedButton, "field 'proceed'", Button.class);
    target.titleView = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
    target.headerView = Utils.findOptionalViewAsType(source, R.id.header, "field 'headerView'", TextView.class);
    target.textView = Utils.findOptionalViewAsType(source, R.id.body, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    SmsErrorFragment target = this.target;
    // Only the first unbind succeeds, because target is nulled right after this check; a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proceed = null;
    target.titleView = null;
    target.headerView = null;
    target.textView = null;
  }
}
