/*
 * Finds the fragment's seven views in its inflated layout and assigns them to its fields. unbind
 * sets them all back to null.
 */
package prinera.hiq.ru.app.screens.menu.delete.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class MenuChangeProfileFragment_ViewBinding implements Unbinder {
  public MenuChangeProfileFragment target;

  public MenuChangeProfileFragment_ViewBinding(MenuChangeProfileFragment target, View source) {
    this.target = target;

    // The two divider views use untyped lookups, since they are only shown or hidden.
    target.divUseFingerprintTop = Utils.findRequiredView(source, R.id.FPUseDividerTop, "field 'divUseFingerprintTop'");
    target.divUseFingerprintBottom = Utils.findRequiredView(source, R.id.FPUseDividerBottom, "field 'divUseFingerprintBottom'");
    // Typed lookups throw when the id is missing or the view's class differs.
    target.txtUseFingerprint = Utils.findRequiredViewAsType(source, R.id.FPUseFingerprint, "field 'txtUseFingerprint'", TextView.class);
    target.changePin = Utils.findRequiredViewAsType(source, R.id.changePin, "field 'changePin'", TextView.class);
    target.removeProfile = Utils.findRequiredViewAsType(source, R.id.removeProfile, "field 'removeProfile'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.profileText = Utils.findRequiredViewAsType(source, R.id.profile_text, "field 'profileText'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuChangeProfileFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divUseFingerprintTop = null;
    target.divUseFingerprintBottom = null;
    target.txtUseFingerprint = null;
    target.changePin = null;
    target.removeProfile = null;
    target.backButton = null;
    target.profileText = null;
  }
}
