/*
 * Finds the customer service fragment's four bound views in its inflated layout and assigns them
 * to its fields, then clears them again on unbind. The constructor runs when the fragment binds
 * its view, and unbind runs when the view is destroyed.
 */
package prinera.hiq.ru.app.screens.menu.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class MenuCustomerServiceFragment_ViewBinding implements Unbinder {
    public MenuCustomerServiceFragment target;

    @UiThread
    public MenuCustomerServiceFragment_ViewBinding(MenuCustomerServiceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change fails at bind time rather than on first use.
        target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.customer_service_view_phone_number, "field 'phoneNumber'", TextView.class);
        target.openingHours = Utils.findRequiredViewAsType(source, R.id.customer_service_view_opening_hours, "field 'openingHours'", TextView.class);
        target.callPhone = Utils.findRequiredViewAsType(source, R.id.callPhone, "field 'callPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MenuCustomerServiceFragment target = this.target;
        // Clearing target first makes any later unbind throw instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backButton = null;
        target.phoneNumber = null;
        target.openingHours = null;
        target.callPhone = null;
    }
}
