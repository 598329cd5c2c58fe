/*
 * A Dialog that sends back presses through its own OnBackPressedDispatcher and acts as a
 * LifecycleOwner, so callbacks can be registered against the dialog's lifecycle. When no enabled
 * callback consumes a press, the dispatcher's fallback runs the plain Dialog back handling. The
 * lifecycle registry is created on demand and driven from onCreate, onStart and onStop. It is then
 * discarded, so a later show starts from a fresh registry.
 */
package util.backpress;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.jvm.internal.Intrinsics;

public class OnBackPressedDialog extends Dialog implements LifecycleOwner, OnBackPressedOwner {

    public final OnBackPressedDispatcher backPressedDispatcher;
    // Created lazily in getLifecycleRegistry() and dropped again in onStop()
    public LifecycleRegistry lifecycleRegistry;

    public OnBackPressedDialog(Context context, int themeResId) {
        super(context, themeResId);
        Intrinsics.checkNotNullParameter(context,"context");
        // The dispatcher runs this fallback only when no enabled callback handles the press.
        backPressedDispatcher = new OnBackPressedDispatcher(() ->
                invokeSuperBackPress(OnBackPressedDialog.this)
        );
    }

    public static final void invokeSuperBackPress(OnBackPressedDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.onBackedPressedSuper();
    }

    private void onBackedPressedSuper(){
        super.onBackPressed();
    }

    public final LifecycleRegistry getLifecycleRegistry() {
        LifecycleRegistry value = this.lifecycleRegistry;
        if (value == null) {
            LifecycleRegistry invoke = new LifecycleRegistry(this);
            this.lifecycleRegistry = invoke;
            return invoke;
        }
        return value;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return getLifecycleRegistry();
    }

    @Override
    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        backPressedDispatcher.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later the dispatcher also listens to the system back-invoked
            // dispatcher, so gesture back reaches the same callbacks.
            backPressedDispatcher.setOnBackInvokedDispatcher(getOnBackInvokedDispatcher());
        }
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Jumping straight to ON_RESUME makes the registry pass through STARTED, so observers
        // receive ON_START before ON_RESUME.
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStop() {
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // ON_DESTROY removes observers and callbacks bound to this lifecycle. Nulling the field
        // makes the next getLifecycleRegistry call build a new registry in INITIALIZED.
        lifecycleRegistry = null;
        super.onStop();
    }
}
