/*
 * Finds the instruction screen's views in the inflated layout and stores them in the fragment, and
 * unbind clears them again. The five required lookups throw if an id is missing or the view has
 * the wrong type. titleView is optional and stays null when the layout lacks it, which is why
 * changeTitle checks it for null. backButton is looked up as a plain View, so any view type is
 * accepted.
 */
package prinera.hiq.ru.app.screens.general.instruction;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class InstructionNewVersionFragment_ViewBinding implements Unbinder {
  public InstructionNewVersionFragment target;

  public InstructionNewVersionFragment_ViewBinding(InstructionNewVersionFragment target,
      View source) {
    this.target = target;

    // Looked up as a plain View, with no type check.
    target.backButton = Utils.findRequiredView(source, R.id.backButton, "field 'backButton'");
    target.instructionsPager = Utils.findRequiredViewAsType(source, R.id.instructionsPager, "field 'instructionsPager'", ViewPager.class);
    target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.dots_tab_layout, "field 'dotsLayout'", TabLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    // Optional lookup: the layout may have no title view.
    target.titleView = Utils.findOptionalViewAsType(source, R.id.title, "field 'titleView'", ImageView.class);
  }

  @Override
  public void unbind() {
    InstructionNewVersionFragment target = this.target;
    // The target is cleared first, so a second unbind call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.instructionsPager = null;
    target.dotsLayout = null;
    target.btnBack = null;
    target.btnNext = null;
    target.titleView = null;
  }
}
