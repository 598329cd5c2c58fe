/*
 * Connects the fragment's imageview and headerText fields to views in the inflated layout, and
 * releases them on unbind.
 */
package prinera.hiq.ru.app.screens.general.pin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class PinChangeOkd3Fragment_ViewBinding implements Unbinder {

    public PinChangeOkd3Fragment target;

    public PinChangeOkd3Fragment_ViewBinding(PinChangeOkd3Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or the view has another type, so the
        // layout must keep both views.
        target.imageview = Utils.findRequiredViewAsType(source, R.id.small_text_title, "field 'imageview'", ImageView.class);
        target.headerText = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerText'", TextView.class);
    }

    @Override
    public void unbind() {
        PinChangeOkd3Fragment target = this.target;
        // target also serves as the cleared flag: once it is null, another unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageview = null;
        target.headerText = null;
    }
}
