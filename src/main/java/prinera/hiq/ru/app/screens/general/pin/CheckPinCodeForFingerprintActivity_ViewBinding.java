/*
 * Fills the view fields of CheckPinCodeForFingerprintActivity from a view tree and clears them
 * again. The constructor looks up each view by id with ButterKnife's Utils helpers, and unbind
 * sets the same fields to null so the activity no longer holds those views.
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

public class CheckPinCodeForFingerprintActivity_ViewBinding implements Unbinder {
    public CheckPinCodeForFingerprintActivity target;

    public CheckPinCodeForFingerprintActivity_ViewBinding(CheckPinCodeForFingerprintActivity target, View source) {
        this.target = target;

        // findRequired lookups throw if the id is absent from source, and the AsType variants also
        // check the view's class; the description string names the field in that error.
        target.info = Utils.findRequiredView(source, R.id.info, "field 'info'");
        target.loginEditText = Utils.findRequiredViewAsType(source, R.id.loginEditTextLayout, "field 'loginEditText'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'progressBar'", ProgressBar.class);
        target.cancelButton = Utils.findRequiredView(source, R.id.back, "field 'cancelButton'");
        target.headerText = Utils.findRequiredViewAsType(source, R.id.text, "field 'headerText'", TextView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        // titleView is the only optional lookup, so it stays null when the layout lacks
        // small_text_title, which changeTitle checks for.
        target.titleView = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
        target.infoFragmentContainer = Utils.findRequiredViewAsType(source, R.id.info_fragment_container, "field 'infoFragmentContainer'", FrameLayout.class);
        target.pinpadContainer = Utils.findRequiredViewAsType(source, R.id.pinpad_container, "field 'pinpadContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CheckPinCodeForFingerprintActivity target = this.target;
        // unbind may run only once: target is cleared before the fields, so a second call reaches
        // this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.info = null;
        target.loginEditText = null;
        target.progressBar = null;
        target.cancelButton = null;
        target.headerText = null;
        target.textView = null;
        target.titleView = null;
        target.infoFragmentContainer = null;
        target.pinpadContainer = null;
    }
}
