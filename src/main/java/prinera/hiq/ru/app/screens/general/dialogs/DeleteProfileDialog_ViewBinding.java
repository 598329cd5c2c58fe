/*
 * Connects DeleteProfileDialog's two button fields to the views with ids remove and dontremove in
 * an inflated layout, and clears them again on unbind.
 */
package prinera.hiq.ru.app.screens.general.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class DeleteProfileDialog_ViewBinding implements Unbinder {
  public DeleteProfileDialog target;

  /**
   * Each lookup throws, naming the field, if the view is missing or not a TextView, so a layout
   * lacking either id cannot be bound.
   */
  public DeleteProfileDialog_ViewBinding(DeleteProfileDialog target, View source) {
    this.target = target;

    target.continueButton = Utils.findRequiredViewAsType(source, R.id.remove, "field 'continueButton'", TextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.dontremove, "field 'cancelButton'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteProfileDialog target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;
    target.cancelButton = null;
  }
}
