/*
 * Connects PaymentViewHolder's four TextView fields to views found by id in the row layout, and
 * clears them again on unbind. Each lookup is required, so a missing id or a view of another type
 * throws when the holder is built. unbind may run once per binding, because a repeat finds no
 * target and throws.
 */
package prinera.hiq.ru.app.screens.verification.payments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class PaymentsRecyclerAdapter$PaymentViewHolder_ViewBinding implements Unbinder {
  public PaymentsRecyclerAdapter.PaymentViewHolder target;

  public PaymentsRecyclerAdapter$PaymentViewHolder_ViewBinding(PaymentsRecyclerAdapter.PaymentViewHolder target,
      View source) {
    this.target = target;

    target.recipient = Utils.findRequiredViewAsType(source, R.id.recipientValue, "field 'recipient'", TextView.class);
    target.titleValue = Utils.findRequiredViewAsType(source, R.id.titleValue, "field 'titleValue'", TextView.class);
    target.dueDateValue = Utils.findRequiredViewAsType(source, R.id.dueDateValue, "field 'dueDateValue'", TextView.class);
    target.sumValue = Utils.findRequiredViewAsType(source, R.id.sumValue, "field 'sumValue'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentsRecyclerAdapter.PaymentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recipient = null;
    target.titleValue = null;
    target.dueDateValue = null;
    target.sumValue = null;
  }
}
