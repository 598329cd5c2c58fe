/*
 * Binds the view fields of FTNReadyActivity from a root view and clears them on unbind. The
 * constructor fills each field by resource id. unbind nulls the same fields and the held activity,
 * and throws on a second call.
 */
package prinera.hiq.ru.app.screens.registration.ftn.ready;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class FTNReadyActivity_ViewBinding implements Unbinder {
  public FTNReadyActivity target;

  public FTNReadyActivity_ViewBinding(FTNReadyActivity target, View source) {
    this.target = target;

    // Required lookups fail at bind time if the layout lacks the id or the view type differs, and
    // the message names the field.
    target.header1 = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'header1'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'progressBar'", ProgressBar.class);
    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.proceedButton, "field 'proceedButton'", Button.class);
    target.cancelButton = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton'");
    target.headerBody2 = Utils.findRequiredViewAsType(source, R.id.headerBody2, "field 'headerBody2'", TextView.class);
    // titleView is the only optional binding and stays null when small_text_title is absent.
    target.titleView = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FTNReadyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header1 = null;
    target.progressBar = null;
    target.proceedButton = null;
    target.cancelButton = null;
    target.headerBody2 = null;
    target.titleView = null;
  }
}
