/*
 * Binds the back button and the licences container of MenuLicencesFragment by id and clears them
 * on unbind, so the fragment can release its views in onDestroyView.
 */
package prinera.hiq.ru.app.screens.menu.licences;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class MenuLicencesFragment_ViewBinding implements Unbinder {

    public MenuLicencesFragment target;

    public MenuLicencesFragment_ViewBinding(MenuLicencesFragment target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has a different type.
        target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
        target.licences = Utils.findRequiredViewAsType(source, R.id.licences, "field 'licences'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MenuLicencesFragment target = this.target;
        // A repeated unbind throws, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backButton = null;
        target.licences = null;
    }
}
