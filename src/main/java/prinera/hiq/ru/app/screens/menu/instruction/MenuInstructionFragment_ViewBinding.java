/*
 * Looks up the menu fragment's back button, pager and dot tab layout in the inflated view, and
 * assigns them to its fields. unbind clears the fields again and can run once.
 */
package prinera.hiq.ru.app.screens.menu.instruction;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class MenuInstructionFragment_ViewBinding implements Unbinder {
  public MenuInstructionFragment target;

  public MenuInstructionFragment_ViewBinding(MenuInstructionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name goes into that error.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.instructionsPager = Utils.findRequiredViewAsType(source, R.id.instructionsPager, "field 'instructionsPager'", ViewPager.class);
    target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.dots_tab_layout, "field 'dotsLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MenuInstructionFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.instructionsPager = null;
    target.dotsLayout = null;
  }
}
