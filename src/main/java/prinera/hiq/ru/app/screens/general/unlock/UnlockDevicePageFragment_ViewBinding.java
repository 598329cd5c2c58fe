/*
 * Binds UnlockDevicePageFragment's view fields to the views under a given root, and clears them
 * again. The constructor looks up each id in source. Every field except titleView is required, so
 * a missing or wrongly typed view fails the lookup, while titleView may be left null. unbind
 * clears every field and the stored target, and a second unbind throws IllegalStateException.
 */
package prinera.hiq.ru.app.screens.general.unlock;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class UnlockDevicePageFragment_ViewBinding implements Unbinder {
  public UnlockDevicePageFragment target;

  public UnlockDevicePageFragment_ViewBinding(UnlockDevicePageFragment target, View source) {
    this.target = target;

    target.infoView = Utils.findRequiredView(source, R.id.info, "field 'infoView'");
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    target.detailsText = Utils.findRequiredViewAsType(source, R.id.detailsText, "field 'detailsText'", TextView.class);
    target.refreshButton = Utils.findRequiredViewAsType(source, R.id.refreshButton, "field 'refreshButton'", Button.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'progress'", ProgressBar.class);
    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.proceedButton, "field 'proceedButton'", Button.class);
    target.cancelBtn = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelBtn'");
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loadingText, "field 'loadingText'", TextView.class);
    // The optional lookup leaves titleView null when the layout has no small_text_title, which
    // hideNavigation checks for.
    target.titleView = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
  }

  @Override
  public void unbind() {
    UnlockDevicePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call stops at the guard above.
    this.target = null;

    target.infoView = null;
    target.headerText = null;
    target.detailsText = null;
    target.refreshButton = null;
    target.progress = null;
    target.proceedButton = null;
    target.cancelBtn = null;
    target.loadingView = null;
    target.loadingText = null;
    target.titleView = null;
  }
}
