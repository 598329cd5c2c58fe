/*
 * Looks up the five views of the language picker layout by id, stores them in the fragment's
 * fields, and clears them again on unbind. ButterKnife.bind creates one instance per onCreateView
 * call, and the fragment keeps it as its Unbinder.
 */
package prinera.hiq.ru.app.screens.menu.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class WelcomePageSelectLanguageFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value marks a binding that was already released.
     */
    public WelcomePageSelectLanguageFragment target;

    public WelcomePageSelectLanguageFragment_ViewBinding(WelcomePageSelectLanguageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted string names the field in that error.
        target.finnish = Utils.findRequiredViewAsType(source, R.id.finnish, "field 'finnish'", TextView.class);
        target.finnsihCheckMark = Utils.findRequiredViewAsType(source, R.id.finnishCheckMark, "field 'finnsihCheckMark'", ImageView.class);
        target.swedish = Utils.findRequiredViewAsType(source, R.id.swedish, "field 'swedish'", TextView.class);
        target.swedishCheckMark = Utils.findRequiredViewAsType(source, R.id.swedishCheckMark, "field 'swedishCheckMark'", ImageView.class);
        target.exitButton = Utils.findRequiredViewAsType(source, R.id.exitButton, "field 'exitButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        WelcomePageSelectLanguageFragment target = this.target;
        // Fails fast on a second unbind; target is cleared before the fields so the null check
        // catches any repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.finnish = null;
        target.finnsihCheckMark = null;
        target.swedish = null;
        target.swedishCheckMark = null;
        target.exitButton = null;
    }
}
