/*
 * Binds DonePageFragment's views with ButterKnife. The constructor finds the three views by id in
 * the inflated layout and assigns them, and throws if any is missing or of the wrong type. unbind
 * nulls the views and may run only once.
 */
package prinera.hiq.ru.app.screens.registration.done;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.poppankki.avain.R;

import butterknife.internal.Utils;

public class DonePageFragment_ViewBinding implements Unbinder {
  public DonePageFragment target;

  public DonePageFragment_ViewBinding(DonePageFragment target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.small_text_title, "field 'titleView'", ImageView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerText'", TextView.class);
    target.bodyText = Utils.findRequiredViewAsType(source, R.id.body, "field 'bodyText'", TextView.class);
  }

  @Override
  public void unbind() {
    DonePageFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.headerText = null;
    target.bodyText = null;
  }
}
