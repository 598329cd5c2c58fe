/*
 * Fills DialogFingerprintEnabled's four TextView fields from a layout by id, pairing the top
 * button with btnOK and the bottom one with btnCancel, and nulls them on unbind.
 */
package prinera.hiq.ru.app.screens.general.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class DialogFingerprintEnabled_ViewBinding implements Unbinder {
  public DialogFingerprintEnabled target;

  /**
   * A missing id or a view of another type makes the lookup throw with the field name in its
   * message.
   */
  public DialogFingerprintEnabled_ViewBinding(DialogFingerprintEnabled target, View source) {
    this.target = target;

    target.dialog_head = Utils.findRequiredViewAsType(source, R.id.dialog_head, "field 'dialog_head'", TextView.class);
    target.dialog_body = Utils.findRequiredViewAsType(source, R.id.dialog_body, "field 'dialog_body'", TextView.class);
    target.btnTop = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnTop'", TextView.class);
    target.btnBot = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnBot'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogFingerprintEnabled target = this.target;
    // Throws on a repeated unbind, since target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_head = null;
    target.dialog_body = null;
    target.btnTop = null;
    target.btnBot = null;
  }
}
