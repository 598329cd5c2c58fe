/*
 * Finds ExpiredDialog's continue button, body and header views by id and assigns them, then nulls
 * them on unbind.
 */
package prinera.hiq.ru.app.screens.general.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class ExpiredDialog_ViewBinding implements Unbinder {
  public ExpiredDialog target;

  /**
   * Lookups throw, with the field name, if a view is missing or not a TextView.
   */
  public ExpiredDialog_ViewBinding(ExpiredDialog target, View source) {
    this.target = target;

    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.bodyText, "field 'text'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.dialog_header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpiredDialog target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;
    target.text = null;
    target.header = null;
  }
}
