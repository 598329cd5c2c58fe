/*
 * A Moxy presenter that, each time a view attaches, schedules the view state to announce the
 * view's title 150 ms later. It also reports whether accessibility is enabled by delegating to an
 * injected helper. The DI component fills that helper during construction, so
 * isAccessibilityEnabled relies on the injection having run.
 */
package prinera.hiq.ru.app.application.base.classes;

import android.os.Handler;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;

import util.errors.AccessibilityHelper;
import util.mvp.AccessibilityAnnounceable;

@InjectViewState
public class AccessibilityPresenter extends MvpPresenter<AccessibilityAnnounceable> {

    @Inject
    public AccessibilityHelper accessibilityHelper;

    public AccessibilityPresenter() {
        App.getDiComponent().injectAccessibility(this);
    }

    private void showAccessibilityHint() {
        getViewState().announceViewTitle();
    }

    @Override
    public void attachView(AccessibilityAnnounceable view) {
        super.attachView(view);
        try {
            // new Handler() binds to the calling thread's Looper and throws if that thread has
            // none. The catch only prints the error, so attaching still completes but no
            // announcement is made.
            new Handler().postDelayed(this::showAccessibilityHint, 150);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isAccessibilityEnabled() {
        return accessibilityHelper.isEnabled();
    }
}
