/*
 * Connects WelcomePageFragment's view fields to views found in an inflated layout and clears them
 * again on unbind; ButterKnife.bind hands back an Unbinder of this kind.
 */
package prinera.hiq.ru.app.screens.registration.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class WelcomePageFragment_ViewBinding implements Unbinder {

  public WelcomePageFragment target;

  public WelcomePageFragment_ViewBinding(WelcomePageFragment target, View source) {

    this.target = target;

    // The two required lookups throw if the id is missing or has the wrong type, so the fragment
    // can use these fields without null checks.
    target.proceedButton = Utils.findRequiredViewAsType(
      source,
      R.id.proceedButton,
      "field 'proceedButton'",
      Button.class
    );
    target.lightMenuIcon = Utils.findRequiredView(
      source,
      R.id.welcome_page_light_menu,
      "field 'lightMenuIcon'"
    );
    // The optional lookup yields null when the id is absent, which is why changeTitle checks
    // titleView.
    target.titleView = Utils.findOptionalViewAsType(
      source,
      R.id.small_text_title,
      "field 'titleView'",
      ImageView.class
    );
  }

  @Override
  public void unbind() {

    WelcomePageFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException(
      "Bindings already cleared."
    );
    this.target = null;

    target.proceedButton = null;
    target.lightMenuIcon = null;
    target.titleView = null;
  }
}
