/*
 * ButterKnife binding for the profile-list fragment: the constructor finds each annotated view by
 * id and assigns it into the fragment's field, and unbind drops its target and nulls the same
 * fields, so it works once.
 */
package prinera.hiq.ru.app.screens.menu.change.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.poppankki.avain.R;

/**
 * Fills the profile list's annotated view fields from the inflated layout and clears them on
 * unbind.
 */
public class ChangeActiveProfileFragment_ViewBinding implements Unbinder {
  public ChangeActiveProfileFragment target;

  public ChangeActiveProfileFragment_ViewBinding(ChangeActiveProfileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, so the layout must contain all three.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.profiles_header, "field 'header'", TextView.class);
    target.profilesList = Utils.findRequiredViewAsType(source, R.id.profiles_list, "field 'profilesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChangeActiveProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.header = null;
    target.profilesList = null;
  }
}
