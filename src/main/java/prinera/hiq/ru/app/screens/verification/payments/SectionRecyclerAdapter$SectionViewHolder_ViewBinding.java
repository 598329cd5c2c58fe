/*
 * Fills a SectionViewHolder's container, name and top-margin views from the header row layout, and
 * clears them on unbind. All three lookups are required, so a layout missing any of these ids
 * throws when the holder is built. unbind works once per binding and throws if repeated.
 */
package prinera.hiq.ru.app.screens.verification.payments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class SectionRecyclerAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  public SectionRecyclerAdapter.SectionViewHolder target;

  public SectionRecyclerAdapter$SectionViewHolder_ViewBinding(SectionRecyclerAdapter.SectionViewHolder target,
      View source) {
    this.target = target;

    target.accountContainer = Utils.findRequiredView(source, R.id.accountContainer, "field 'accountContainer'");
    target.accountName = Utils.findRequiredViewAsType(source, R.id.accountName, "field 'accountName'", TextView.class);
    target.viewMarginTop = Utils.findRequiredView(source, R.id.viewMarginTop, "field 'viewMarginTop'");
  }

  @Override
  public void unbind() {
    SectionRecyclerAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountContainer = null;
    target.accountName = null;
    target.viewMarginTop = null;
  }
}
