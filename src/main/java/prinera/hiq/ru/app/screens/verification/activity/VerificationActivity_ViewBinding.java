/*
 * Looks up VerificationActivity's optional title image in a layout and clears it on unbind. The
 * lookup yields null when the id is absent, which is why changeTitle checks titleView.
 */
package prinera.hiq.ru.app.screens.verification.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class VerificationActivity_ViewBinding implements Unbinder {
  public VerificationActivity target;

  public VerificationActivity_ViewBinding(VerificationActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
