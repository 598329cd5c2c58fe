/*
 * Finds the error-description TextView in an inflated row and stores it in the holder's
 * description field. unbind sets that field back to null.
 */
package prinera.hiq.ru.app.screens.menu.change.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class ProfilesListAdapter$ErrorDescriptionViewHolder_ViewBinding implements Unbinder {
    public ProfilesListAdapter.ErrorDescriptionViewHolder target;

    public ProfilesListAdapter$ErrorDescriptionViewHolder_ViewBinding(ProfilesListAdapter.ErrorDescriptionViewHolder target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or if that view is not a TextView; the
        // quoted field name appears in the error.
        target.description = Utils.findRequiredViewAsType(source, R.id.profile_list_erro_description_text, "field 'description'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfilesListAdapter.ErrorDescriptionViewHolder target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.description = null;
    }
}
