/*
 * Connects VerificationMainPageFragment's view fields to views in its inflated layout and clears
 * them again. The constructor looks up ten ids in the source view, and unbind nulls the same ten
 * fields. ButterKnife.bind in the fragment returns this object as the Unbinder used in
 * onDestroyView.
 */
package prinera.hiq.ru.app.screens.verification.main;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class VerificationMainPageFragment_ViewBinding implements Unbinder {
  public VerificationMainPageFragment target;

  public VerificationMainPageFragment_ViewBinding(VerificationMainPageFragment target,
      View source) {
    this.target = target;

    // Required lookups throw when the id is missing or the view has the wrong type.
    target.progressBarHolder = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'progressBarHolder'", FrameLayout.class);
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.menuButton, "field 'menuButton'", ImageView.class);
    // imgDevice, headerText and imageTitle are optional lookups that give null when the layout
    // lacks the id, which is why the fragment checks those three for null.
    target.imgDevice = Utils.findOptionalViewAsType(source, R.id.check, "field 'imgDevice'", ImageView.class);
    target.userCard = Utils.findRequiredView(source, R.id.e1_user_card, "field 'userCard'");
    target.userCardDescription = Utils.findRequiredViewAsType(source, R.id.e1_user_card_description, "field 'userCardDescription'", TextView.class);
    target.userCardName = Utils.findRequiredViewAsType(source, R.id.e1_user_card_name, "field 'userCardName'", TextView.class);
    target.headerText = Utils.findOptionalViewAsType(source, R.id.textHeader, "field 'headerText'", TextView.class);
    target.bodyText = Utils.findRequiredViewAsType(source, R.id.textBody, "field 'bodyText'", TextView.class);
    target.imageTitle = Utils.findOptionalViewAsType(source, R.id.small_text_title, "field 'imageTitle'", ImageView.class);
    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.proceedButton, "field 'proceedButton'", Button.class);
  }

  @Override
  public void unbind() {
    VerificationMainPageFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding stops holding the fragment.
    this.target = null;

    target.progressBarHolder = null;
    target.menuButton = null;
    target.imgDevice = null;
    target.userCard = null;
    target.userCardDescription = null;
    target.userCardName = null;
    target.headerText = null;
    target.bodyText = null;
    target.imageTitle = null;
    target.proceedButton = null;
  }
}
