/*
 * Binds DialogPollingTimeout's continue button, body text and header fields to views found by id,
 * and clears them on unbind.
 */
package prinera.hiq.ru.app.screens.general.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class DialogPollingTimeout_ViewBinding implements Unbinder {
  public DialogPollingTimeout target;

  /**
   * A view that is absent or not a TextView makes the lookup throw, naming the field.
   */
  public DialogPollingTimeout_ViewBinding(DialogPollingTimeout target, View source) {
    this.target = target;

    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.bodyText, "field 'text'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.dialog_header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogPollingTimeout target = this.target;
    // Unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;
    target.text = null;
    target.header = null;
  }
}
