/*
 * Binds the views of the terms screen into FingerprintTermsFragment's fields and releases them on
 * unbind. Five views are required, and the Swedish title image is optional.
 */
package prinera.hiq.ru.app.screens.general.fingerprint.terms;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class FingerprintTermsFragment_ViewBinding implements Unbinder {
  public FingerprintTermsFragment target;

  public FingerprintTermsFragment_ViewBinding(FingerprintTermsFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or the view is not of the given type. While
    // bound, the fragment can therefore use these fields without null checks.
    target.proceedBtn =
        Utils.findRequiredViewAsType(source, R.id.proceedButton, "field 'proceedBtn'", Button.class);
    target.disableButton = Utils
        .findRequiredViewAsType(source, R.id.disableButton, "field 'disableButton'", Button.class);
    target.termsSwitch = Utils
        .findRequiredViewAsType(source, R.id.terms_switch, "field 'termsSwitch'", SwitchCompat.class);
    target.headerText = Utils
        .findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    target.terms_bio =
        Utils.findRequiredViewAsType(source, R.id.detailsText, "field 'terms_bio'", TextView.class);
    // Optional lookup: titleView becomes null when the layout lacks small_text_title, which
    // changeTitle checks for.
    target.titleView =
        Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FingerprintTermsFragment target = this.target;
    // target is nulled right after, so only the first unbind succeeds and later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proceedBtn = null;
    target.disableButton = null;
    target.termsSwitch = null;
    target.headerText = null;
    target.terms_bio = null;
    target.titleView = null;
  }
}
