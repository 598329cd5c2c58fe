/*
 * Binds DialogNoConnection's button, body and header fields to views found by id in the given
 * layout, and clears them when unbound.
 */
package prinera.hiq.ru.app.screens.general.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class DialogNoConnection_ViewBinding implements Unbinder {
  public DialogNoConnection target;

  /**
   * Lookups throw, naming the field, if an id is absent or the view is not a TextView.
   */
  public DialogNoConnection_ViewBinding(DialogNoConnection target, View source) {
    this.target = target;

    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.bodyText, "field 'text'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.dialog_header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogNoConnection target = this.target;
    // Unbind works once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;
    target.text = null;
    target.header = null;
  }
}
