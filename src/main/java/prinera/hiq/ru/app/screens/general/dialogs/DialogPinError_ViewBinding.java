/*
 * Looks up DialogPinError's continue button, body and header TextViews by id in an inflated
 * layout, and nulls those fields on unbind.
 */
package prinera.hiq.ru.app.screens.general.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class DialogPinError_ViewBinding implements Unbinder {
  public DialogPinError target;

  /**
   * Each lookup throws with the field name when the view is missing or has another type.
   */
  public DialogPinError_ViewBinding(DialogPinError target, View source) {
    this.target = target;

    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.bodyText, "field 'text'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.dialog_header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogPinError target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;
    target.text = null;
    target.header = null;
  }
}
