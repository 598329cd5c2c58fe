/*
 * Finds the terms fragment's back button, header and loading indicator in its inflated layout and
 * assigns them to its fields, then clears them on unbind. The constructor runs when the fragment
 * binds its view; unbind runs when the view is destroyed.
 */
package prinera.hiq.ru.app.screens.menu.terms;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class MenuTermsFragment_ViewBinding implements Unbinder {
    public MenuTermsFragment target;

    @UiThread
    public MenuTermsFragment_ViewBinding(MenuTermsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so
        // layout mismatches fail at bind time.
        target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
        target.naviHeader = Utils.findRequiredViewAsType(source, R.id.naviHeader, "field 'naviHeader'", TextView.class);
        // The loader field is a plain View, so only its presence is checked, not its class.
        target.loader = Utils.findRequiredView(source, R.id.loadingIndicator, "field 'loader'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MenuTermsFragment target = this.target;
        // Clearing target first makes any later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backButton = null;
        target.naviHeader = null;
        target.loader = null;
    }
}
