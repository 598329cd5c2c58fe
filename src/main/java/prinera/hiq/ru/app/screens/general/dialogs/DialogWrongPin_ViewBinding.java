/*
 * Binds DialogWrongPin's single button field to the continueButton view and clears it on unbind.
 */
package prinera.hiq.ru.app.screens.general.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class DialogWrongPin_ViewBinding implements Unbinder {
  public DialogWrongPin target;

  public DialogWrongPin_ViewBinding(DialogWrongPin target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks that id or the view is not a TextView.
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogWrongPin target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;
  }
}
