/*
 * Finds the five views of a user-profile row (root, name, description, checkmark and progress bar)
 * and stores them in the holder's fields. unbind sets them back to null and clears target.
 */
package prinera.hiq.ru.app.screens.menu.change.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class ProfilesListAdapter$ProfileListItemViewHolder_ViewBinding implements Unbinder {
    public ProfilesListAdapter.ProfileListItemViewHolder target;

    public ProfilesListAdapter$ProfileListItemViewHolder_ViewBinding(ProfilesListAdapter.ProfileListItemViewHolder target, View source) {
        this.target = target;

        // The root is looked up as a plain View, so no type check applies to it, unlike the typed
        // lookups below.
        target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.name = Utils.findRequiredViewAsType(source, R.id.profile_list_item_name, "field 'name'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.profile_list_item_description, "field 'description'", TextView.class);
        target.checkmark = Utils.findRequiredViewAsType(source, R.id.profile_list_item_checkmark, "field 'checkmark'", ImageView.class);
        // Each typed lookup throws when the id is missing from the layout or the view has a
        // different class.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.profile_list_item_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ProfilesListAdapter.ProfileListItemViewHolder target = this.target;
        // Guards against a double unbind: target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.name = null;
        target.description = null;
        target.checkmark = null;
        target.progressBar = null;
    }
}
