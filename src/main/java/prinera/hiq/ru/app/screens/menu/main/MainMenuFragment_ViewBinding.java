/*
 * ButterKnife binding for the main menu: the constructor finds each of the ten annotated views by
 * id in the inflated layout and assigns it into the fragment's field, and unbind drops the target
 * and nulls the same ten fields.
 */
package prinera.hiq.ru.app.screens.menu.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.poppankki.avain.R;

/**
 * Fills the main menu's annotated view fields from the inflated layout and clears them on unbind.
 */
public class MainMenuFragment_ViewBinding implements Unbinder {
  public MainMenuFragment target;

  public MainMenuFragment_ViewBinding(MainMenuFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view is not of the given
    // class, naming the quoted field in the message, so the layout must hold all ten views.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.menu_header, "field 'header'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.menu_account, "field 'account'", TextView.class);
    target.changeProfile = Utils.findRequiredViewAsType(source, R.id.menu_change_profile, "field 'changeProfile'", TextView.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.menu_language, "field 'language'", TextView.class);
    target.instructions = Utils.findRequiredViewAsType(source, R.id.menu_instructions, "field 'instructions'", TextView.class);
    target.terms = Utils.findRequiredViewAsType(source, R.id.menu_terms, "field 'terms'", TextView.class);
    target.privacy = Utils.findRequiredViewAsType(source, R.id.menu_privacy, "field 'privacy'", TextView.class);
    target.licences = Utils.findRequiredViewAsType(source, R.id.menu_licences, "field 'licences'", TextView.class);
    target.customerService = Utils.findRequiredViewAsType(source, R.id.menu_customer_service, "field 'customerService'", TextView.class);
  }

  @Override
  public void unbind() {
    MainMenuFragment target = this.target;
    // A second unbind throws here, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the binding keeps no reference to the
    // fragment afterwards.
    this.target = null;

    target.backButton = null;
    target.header = null;
    target.account = null;
    target.changeProfile = null;
    target.language = null;
    target.instructions = null;
    target.terms = null;
    target.privacy = null;
    target.licences = null;
    target.customerService = null;
  }
}
