/*
 * Binds NewAPLandingPageFragment's view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Required lookups throw if a view is missing or has the wrong type,
 * while titleView is optional and may stay null. The fragment keeps this object as its Unbinder
 * and calls unbind from onDestroyView.
 */
package prinera.hiq.ru.app.screens.registration.selection;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class NewAPLandingPageFragment_ViewBinding implements Unbinder {
    public NewAPLandingPageFragment target;

    public NewAPLandingPageFragment_ViewBinding(NewAPLandingPageFragment target, View source) {
        this.target = target;

        target.headText = Utils.findRequiredViewAsType(source, R.id.headText, "field 'headText'", TextView.class);
        target.cancelButton = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton'");
        target.btn_new_app_choice_tan = Utils.findRequiredViewAsType(source, R.id.btn_new_app_choice_tan, "field 'btn_new_app_choice_tan'", Button.class);
        target.btn_new_app_choice_ftn = Utils.findRequiredViewAsType(source, R.id.btn_new_app_choice_ftn, "field 'btn_new_app_choice_ftn'", Button.class);
        target.lightMenuIcon = Utils.findRequiredView(source, R.id.welcome_page_light_menu, "field 'lightMenuIcon'");
        target.titleView = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewAPLandingPageFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Target is released before the fields are nulled, so the binding no longer holds the
        // fragment.
        this.target = null;

        target.headText = null;
        target.cancelButton = null;
        target.btn_new_app_choice_tan = null;
        target.btn_new_app_choice_ftn = null;
        target.lightMenuIcon = null;
        target.titleView = null;
    }
}
