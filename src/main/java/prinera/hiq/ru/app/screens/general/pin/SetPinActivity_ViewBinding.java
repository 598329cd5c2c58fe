/*
 * Looks up the views of SetPinActivity's layout and stores them in its fields in the constructor,
 * and clears those fields in unbind. Required lookups throw when a view is missing. setPinBack,
 * changePinBack and the two titles may come back null, which is why the activity null-checks them.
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

public class SetPinActivity_ViewBinding implements Unbinder {
    public SetPinActivity target;

    /**
     * The two PIN edit fields are not set here; onCreate looks them up itself after binding.
     */
    public SetPinActivity_ViewBinding(SetPinActivity target, View source) {
        this.target = target;

        target.info = Utils.findRequiredView(source, R.id.info, "field 'info'");
        target.setPinBack = Utils.findOptionalViewAsType(source, R.id.set_pin_back, "field 'setPinBack'", TextView.class);
        target.changePinBack = Utils.findOptionalViewAsType(source, R.id.change_pin_back, "field 'changePinBack'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'progressBar'", ProgressBar.class);
        target.header1 = Utils.findRequiredViewAsType(source, R.id.textView, "field 'header1'", TextView.class);
        target.header2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'header2'", TextView.class);
        // Plain findViewById with no type check, so changeTitle's instanceof test decides whether
        // an image is applied.
        target.changePinTitle = source.findViewById(R.id.change_pin_title);
        target.setPinTitle = source.findViewById(R.id.set_pin_title);
        target.infoFragmentContainer = Utils.findRequiredViewAsType(source, R.id.info_fragment_container, "field 'infoFragmentContainer'", FrameLayout.class);
        target.loginEditText = Utils.findRequiredViewAsType(source, R.id.loginEditTextLayout, "field 'loginEditText'", LinearLayout.class);
        target.pinpadContainer = Utils.findRequiredViewAsType(source, R.id.pinpad_container, "field 'pinpadContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SetPinActivity target = this.target;
        // A second unbind throws, because the first one cleared target. Target is nulled before
        // the fields, so the binding keeps no reference to the activity afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.info = null;
        target.setPinBack = null;
        target.changePinBack = null;
        target.progressBar = null;
        target.header1 = null;
        target.header2 = null;
        target.changePinTitle = null;
        target.setPinTitle = null;
        target.infoFragmentContainer = null;
        target.loginEditText = null;
        target.pinpadContainer = null;
    }
}
