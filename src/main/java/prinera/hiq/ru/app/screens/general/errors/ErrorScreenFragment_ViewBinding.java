/*
 * Copies the error screen's views from an inflated layout into ErrorScreenFragment's fields, and
 * nulls them on unbind, which may run only once.
 */
package prinera.hiq.ru.app.screens.general.errors;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class ErrorScreenFragment_ViewBinding implements Unbinder {
    public ErrorScreenFragment target;

    public ErrorScreenFragment_ViewBinding(ErrorScreenFragment target, View source) {
        this.target = target;

        // Only the proceed button is required. The title image, header and body use optional
        // lookups that leave the field null when the layout lacks the id, which is why the
        // fragment null-checks them.
        target.proceed = Utils.findRequiredViewAsType(source, R.id.proceedButton, "field 'proceed'", Button.class);
        target.titleView = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
        target.headerView = Utils.findOptionalViewAsType(source, R.id.header, "field 'headerView'", TextView.class);
        target.textView = Utils.findOptionalViewAsType(source, R.id.body, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        ErrorScreenFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.proceed = null;
        target.titleView = null;
        target.headerView = null;
        target.textView = null;
    }
}
