/*
 * Looks up the ten views that PaymentsVerificationFragment uses by id in its inflated layout and
 * writes them into its fields, then nulls them all on unbind. The fragment runs this through
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package prinera.hiq.ru.app.screens.verification.payments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class PaymentsVerificationFragment_ViewBinding implements Unbinder {
  public PaymentsVerificationFragment target;

  public PaymentsVerificationFragment_ViewBinding(PaymentsVerificationFragment target,
      View source) {
    this.target = target;

    target.verifyButton = Utils.findRequiredViewAsType(source, R.id.verifyPayments, "field 'verifyButton'", Button.class);
    // The cancel control is found as a plain View, so a view of any type with this id works.
    target.cancelButton = Utils.findRequiredView(source, R.id.cancelVerification, "field 'cancelButton'");
    target.paymentsList = Utils.findRequiredViewAsType(source, R.id.paymentsList, "field 'paymentsList'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleTextSummary, "field 'titleText'", TextView.class);
    // This is the only optional lookup: a layout without the id leaves imageTitle null instead of
    // throwing, and changeTitle checks for that null.
    target.imageTitle = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'imageTitle'", ImageView.class);
    target.messageId = Utils.findRequiredViewAsType(source, R.id.messageId_code, "field 'messageId'", TextView.class);
    target.infoText1 = Utils.findRequiredViewAsType(source, R.id.infoText1, "field 'infoText1'", TextView.class);
    target.infoText2 = Utils.findRequiredViewAsType(source, R.id.infoText2, "field 'infoText2'", TextView.class);
    target.messageIdTitle = Utils.findRequiredViewAsType(source, R.id.messageId_title, "field 'messageIdTitle'", TextView.class);
    target.messageIdBody = Utils.findRequiredViewAsType(source, R.id.messageId_body, "field 'messageIdBody'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentsVerificationFragment target = this.target;
    // Each binding may be unbound once; a second call finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyButton = null;
    target.cancelButton = null;
    target.paymentsList = null;
    target.titleText = null;
    target.imageTitle = null;
    target.messageId = null;
    target.infoText1 = null;
    target.infoText2 = null;
    target.messageIdTitle = null;
    target.messageIdBody = null;
  }
}
