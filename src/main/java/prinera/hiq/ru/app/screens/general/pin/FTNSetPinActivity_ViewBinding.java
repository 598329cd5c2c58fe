/*
 * Connects the activity's ButterKnife fields to views under a root view, and clears them again.
 * The constructor uses findRequiredView* for most ids, which throws if the view is missing.
 * setPinBack and changePinBack use findOptionalViewAsType, and the two titles use plain
 * findViewById, so these four may be null; that is why the activity checks them. unbind nulls the
 * same eleven fields that the constructor sets.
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

public class FTNSetPinActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
     */
    public FTNSetPinActivity activity;

    /**
     * The second parameter is the root view that every id is looked up in.
     */
    public FTNSetPinActivity_ViewBinding(FTNSetPinActivity activity, View activity2) {


        this.activity = activity;
        activity.info = Utils.findRequiredView(activity2, R.id.info, "field 'info'");
        activity.setPinBack = Utils.findOptionalViewAsType(activity2, R.id.set_pin_back, "field 'setPinBack'", TextView.class);
        activity.changePinBack = Utils.findOptionalViewAsType(activity2, R.id.change_pin_back, "field 'changePinBack'", ImageView.class);
        activity.progressBar = Utils.findRequiredViewAsType(activity2, R.id.loadingIndicator, "field 'progressBar'", ProgressBar.class);
        activity.header1 = Utils.findRequiredViewAsType(activity2, R.id.textView, "field 'header1'", TextView.class);
        activity.header2 = Utils.findRequiredViewAsType(activity2, R.id.textView2, "field 'header2'", TextView.class);
        activity.changePinTitle = activity2.findViewById(R.id.change_pin_title);
        activity.setPinTitle = activity2.findViewById(R.id.set_pin_title);
        activity.infoFragmentContainer = Utils.findRequiredViewAsType(activity2, R.id.info_fragment_container, "field 'infoFragmentContainer'", FrameLayout.class);
        activity.loginEditText = Utils.findRequiredViewAsType(activity2, R.id.loginEditTextLayout, "field 'loginEditText'", LinearLayout.class);
        activity.pinpadContainer = Utils.findRequiredViewAsType(activity2, R.id.pinpad_container, "field 'pinpadContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The field is cleared before the views are, so a second unbind finds null and throws
        // IllegalStateException.
        FTNSetPinActivity activity = this.activity;
        if (activity != null) {
            this.activity = null;
            activity.info = null;
            activity.setPinBack = null;
            activity.changePinBack = null;
            activity.progressBar = null;
            activity.header1 = null;
            activity.header2 = null;
            activity.changePinTitle = null;
            activity.setPinTitle = null;
            activity.infoFragmentContainer = null;
            activity.loginEditText = null;
            activity.pinpadContainer = null;
        } else throw new IllegalStateException("Bindings already cleared.");
    }
}
