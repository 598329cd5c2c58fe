/*
 * Wires the activity's @BindView fields to views found under a source view and clears them again
 * on unbind. Each required lookup throws an exception naming the field when its id is missing.
 * titleView uses the optional lookup and may stay null, which is why changeTitle checks it.
 */
package prinera.hiq.ru.app.screens.general.pin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class CheckPinCodeForChangeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null and uses that to detect a second
   * call.
   */
  public CheckPinCodeForChangeActivity target;

  public CheckPinCodeForChangeActivity_ViewBinding(CheckPinCodeForChangeActivity target, View source) {
    this.target = target;

    target.info = Utils.findRequiredView(source,
        R.id.info, "field 'info'");
    target.loginEditText = Utils.findRequiredViewAsType(source,
        R.id.loginEditTextLayout, "field 'loginEditText'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source,
        R.id.loadingIndicator, "field 'progressBar'", ProgressBar.class);
    target.cancelButton = Utils.findRequiredView(source,
        R.id.back, "field 'cancelButton'");
    target.textView = Utils.findRequiredViewAsType(source,
        R.id.textView, "field 'textView'", TextView.class);
    // The optional lookup leaves titleView null, instead of throwing, when the layout has no
    // small_text_title.
    target.titleView = Utils.findOptionalViewAsType(source,
        R.id.small_text_title, "field 'titleView'", ImageView.class);
    target.infoFragmentContainer = Utils.findRequiredViewAsType(source,
        R.id.info_fragment_container, "field 'infoFragmentContainer'", FrameLayout.class);
    target.pinpadContainer = Utils.findRequiredViewAsType(source,
        R.id.pinpad_container, "field 'pinpadContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CheckPinCodeForChangeActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared so the activity no longer holds references to the views.
    target.info = null;
    target.loginEditText = null;
    target.progressBar = null;
    target.cancelButton = null;
    target.textView = null;
    target.titleView = null;
    target.infoFragmentContainer = null;
    target.pinpadContainer = null;
  }
}
