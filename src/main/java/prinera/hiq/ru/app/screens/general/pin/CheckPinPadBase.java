/*
 * An abstract activity base that shows a PIN keypad inside the fragment_container view, in one of
 * two forms. When the accessibility helper reports enabled, it adds an UnsecurePinPadFragment
 * whose callbacks arrive through pinListener; otherwise it builds a styled KeypadView through
 * DialogController and adds that view's dialog fragment. attachPinPad must run first: it picks the
 * form, stores the fragment manager and container, and defers the actual fragment add to the first
 * global layout pass. Both forms report back through the RangeListener methods (onSizeChanged,
 * onFinish, onRangeChanged), so subclasses handle either keypad the same way. The static no-PIN
 * flags are shared by every instance and are read whenever a keypad is built.
 */
package prinera.hiq.ru.app.screens.general.pin;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fi.poppankki.avain.R;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.application.base.classes.BaseActivity;
import prinera.hiq.ru.app.screens.general.dialogs.VerificationCancelDialog;
import prinera.hiq.ru.app.utils.customview.LoginEditText;
import prinera.hiq.ru.app.utils.customview.TouchInterceptorView;

import util.device.DeviceInfoHolder;
import util.oob.IdpClient;
import util.dialog2.DialogController;
import util.dialog2.DialogHost;
import util.dialog2.KeypadView;
import util.dialog2.KeypadView.KeyType;
import util.dialog2.RangeListener;
import util.model.CopyableKey;
import util.pin.PinPadHost;
import util.pin.PinPadListener;
import util.pin.UnsecurePinPadFragment;
import util.resources.InputLimits;

public abstract class CheckPinPadBase extends BaseActivity implements RangeListener {

    /**
     * Static, so a value set on one screen carries over to later screens; it must be set before
     * the keypad is built, because both build paths read it then.
     */
    public static boolean noPinFlag = false;
    public static boolean noPinFlagSecondary = false;
    public KeypadView keypadView;
    public VerificationCancelDialog cancelDialog;
    public FragmentManager fragmentManager;
    public Fragment keypadFragment;
    public FrameLayout fragmentContainer;
    public LoginEditText pinEditText;
    public LoginEditText pinEditTextSecondary;
    public DialogHost keypadHolder;
    public Button proceedButton = null;
    public TouchInterceptorView touchOverlay;
    /**
     * Passed only to the simple fragment; it turns that fragment's events into this activity's
     * RangeListener calls, which the custom keypad reaches directly by receiving this activity as
     * its listener.
     */
    public PinPadListener pinListener = new PinPadListener() {
        @Override
        public void onBeforeSubmit() {
            CheckPinPadBase.this.onFinish();
        }

        @Override
        public void onDigitEntered(int length, int inputField) {
            CheckPinPadBase.this.onSizeChanged(length, inputField);
        }

        @Override
        public void onPinEntered(String pin1, String pin2, PinPadHost pinPadHost) {
            new StringBuilder().append("onUnsecureFinish: pin1 = ").append(pin1).append("; pin2 = ").append(pin2);
            IdpClient client = App.getDiComponent().securityInfo();
            CopyableKey partial1Key = client.toKey(pin1);
            // An empty second PIN becomes a null key, so onRangeChanged gets (key, null) for
            // single-PIN entry; pin2 itself must be non-null here.
            CopyableKey partial2Key = (pin2.isEmpty()) ? null : client.toKey(pin2);
            CheckPinPadBase.this.onRangeChanged(partial1Key, partial2Key);
        }

        @Override
        public void onOkEnabledChanged(boolean enabled) {
            // The button is null when the layout has no proceedButton, so OK-state changes are
            // then dropped.
            if (getProceedButton(CheckPinPadBase.this) != null) {
                getProceedButton(CheckPinPadBase.this).setEnabled(enabled);
            }
        }

        @Override
        public void onDeleted() {

        }
    };

    /**
     * Reached from the touch overlay on the custom keypad; onProceed does nothing unless a
     * subclass overrides it.
     */
    private void onOkPressed(View view) {
        onProceed();
    }

    public static void setNoPinFlag(boolean b) {
        noPinFlag = b;
    }

    /**
     * These static wrappers let the anonymous layout listener in attachPinPad call the instance
     * methods.
     */
    public static void removeLayoutListenerFor(CheckPinPadBase pad, ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        pad.removeLayoutListener(viewTreeObserver, onGlobalLayoutListener);
    }

    public static void setupKeypadLayout(CheckPinPadBase pad) {
        pad.showSimplePinFragment();
    }

    public static void setupKeypadColors(CheckPinPadBase pad) {
        pad.setupKeypad();
    }

    public static Button getProceedButton(CheckPinPadBase pad) {
        return pad.proceedButton;
    }

    public static boolean getNoPinFlag() {
        return noPinFlag;
    }

    public static boolean getNoPinFlagSecondary() {
        return noPinFlagSecondary;
    }

    private void onProceedPressed(View view) {
        notifyFragmentReset();
    }

    /**
     * Subclass hook for the overlay tap; the default ignores it.
     */
    public void onProceed() {

    }

    /**
     * Only the simple fragment can be submitted this way; with the custom keypad, or no fragment
     * yet, this does nothing.
     */
    public final void notifyFragmentReset() {
        if (keypadFragment != null && keypadFragment instanceof UnsecurePinPadFragment) {
            ((UnsecurePinPadFragment) keypadFragment).onSubmit();
        }
    }

    /**
     * removeOnGlobalLayoutListener exists only from API 16, hence the annotation.
     */
    @TargetApi(16)
    public final void removeLayoutListener(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void attachPinPad(RangeListener rangeListener, boolean groupPinVisible) {
        // The same accessibility check in setContentView shows or hides the proceed button, so the
        // button and the simple keypad appear together.
        boolean simplePin = App.getDiComponent().accessibilityHelper().isEnabled();
        if (simplePin) {
            keypadView = null;
        } else {
            // In simple mode keypadView stays null, so setupKeypad must not be reached in that
            // mode; the layout listener below keeps the two paths apart.
            DialogController controller = DialogController.create(DeviceInfoHolder.getInstance());
            keypadView = controller.createHelper();
        }

        fragmentManager = getSupportFragmentManager();
        fragmentContainer = findViewById(R.id.fragment_container);
        fragmentContainer.setVisibility(View.VISIBLE);
        // The keypad is added only after layout, because setupKeypad needs the container's
        // measured width and height, which are zero before it.
        ViewTreeObserver viewTreeObserver = findViewById(R.id.toolbar).getViewTreeObserver();
        // If the observer is no longer alive, no keypad is added and the overlay is not wired.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the keypad fragment is added once even
                    // though layout passes repeat.
                    CheckPinPadBase.removeLayoutListenerFor(CheckPinPadBase.this, fragmentContainer.getViewTreeObserver(), this);
                    if (simplePin) {
                        setupKeypadLayout(CheckPinPadBase.this);
                    } else {
                        setupKeypadColors(CheckPinPadBase.this);
                    }
                }
            });
            // The overlay is only used over the custom keypad; in simple mode it stays null.
            touchOverlay = simplePin ? null : findViewById(R.id.set_pin_delete_overlay);
            if (touchOverlay != null) {
                touchOverlay.setTouchListener(view -> onOkPressed(view));
            }
        }
    }

    /**
     * The custom keypad is wiped only on API 28 and later; on older versions only the simple
     * fragment, if present, is cleared.
     */
    public void resetKeypad() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (keypadView != null) {
                keypadView.wipe();
            }
        }

        if (keypadFragment != null && keypadFragment instanceof UnsecurePinPadFragment) {
            ((UnsecurePinPadFragment) keypadFragment).clear();
        }
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onProgress(int i) {

    }

    /**
     * Called by pinListener.onDigitEntered for the simple fragment, and by the custom keypad as
     * its RangeListener.
     */
    @Override
    public void onSizeChanged(int size, int inputField) {
        new StringBuilder().append("onKeyPressedCountChanged: ").append(size).append(" i1").append(inputField);
        // The filled count is mirrored only when inputField is 0.
        if (inputField == 0) {
            if (pinEditText != null) {
                pinEditText.setFilledCount(size);
            }
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view reference is dropped, and a cancel dialog still on screen is cancelled before
        // the window goes away.
        pinEditText = null;
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The button is looked up only while the field is null, so calling this again with another
     * layout keeps the first button found.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (proceedButton == null) {
            proceedButton = findViewById(R.id.proceedButton);
        }
        if (proceedButton != null) {
            boolean accessibilityEnabled = App.getDiComponent().accessibilityHelper().isEnabled();
            if (accessibilityEnabled) {
                proceedButton.setOnClickListener(v -> onProceedPressed(v));
                proceedButton.setVisibility(View.VISIBLE);
            } else {
                proceedButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * fragmentManager is assigned in attachPinPad, which has always run before a keypad fragment
     * exists; commitAllowingStateLoss lets removal happen even after the state has been saved.
     */
    public void detachKeypadFragment() {
        if (keypadFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(keypadFragment);
            transaction.commitAllowingStateLoss();
        }
        resetKeypad();

        // Cleared after resetKeypad, because resetKeypad uses the fragment to clear the simple
        // pad.
        keypadFragment = null;
    }

    /**
     * Runs from the first layout callback, so the container has a real size; the width sizes the
     * keypad and both sizes place the overlay below.
     */
    public final void setupKeypad() {
        int keypadHeight = fragmentContainer.getHeight();
        int keypadWidth = fragmentContainer.getWidth();
        new StringBuilder().append("onGlobalLayout: height and width").append(keypadHeight).append(" ").append(keypadWidth);
        keypadView.setKeypadWidth(keypadWidth);
        keypadView.showTopScreen(false);

        keypadView.swapOkAndDeleteButton();
        keypadView.setMaximumAndMinimumInputLength(InputLimits.MAX_LENGTH, InputLimits.MIN_LENGTH);

        int keyBorderColor = getResources().getColor(R.color.pinpad_border_keypad_50);
        keypadView.setKeypadFrameColor(keyBorderColor);
        keypadView.setKeypadGridGradientColors(keyBorderColor, keyBorderColor);
        keypadView.setKeyColor(KeyType.KEY_DISABLED, getResources().getColor(R.color.key_disable));
        keypadView.setKeyColor(KeyType.KEY_NORMAL, getResources().getColor(R.color.key_normal));
        keypadView.setKeyColor(KeyType.KEY_SELECTED, getResources().getColor(R.color.key_selected));
        // Subclasses change the OK key's behavior by overriding getOkButtonBehavior.
        keypadView.setOkButtonBehavior(getOkButtonBehavior());
        keypadView.setOkButtonImage(R.drawable.icon_ok_button);
        keypadView.setOkButtonImageOpacity(KeyType.KEY_NORMAL, 1);
        keypadView.setOkButtonImageOpacity(KeyType.KEY_SELECTED, 1);
        keypadView.setOkButtonImageOpacity(KeyType.KEY_DISABLED, 0.1f);
        keypadView.setDeleteButtonImage(R.drawable.remove_medium);
        keypadView.setDeleteButtonImageOpacity(KeyType.KEY_NORMAL, 1);
        keypadView.setDeleteButtonImageOpacity(KeyType.KEY_SELECTED, 1);
        keypadView.setDeleteButtonImageOpacity(KeyType.KEY_DISABLED, 0.1f);
        keypadView.setDeleteButtonText("");
        keypadView.setOkButtonText("");
        keypadView.setButtonBackgroundColor(KeyType.KEY_NORMAL, getResources().getColor(R.color.pinpad_character_normal));
        keypadView.setButtonBackgroundColor(KeyType.KEY_SELECTED, getResources().getColor(R.color.pinpad_background_selected));
        keypadView.setButtonBackgroundColor(KeyType.KEY_DISABLED, getResources().getColor(R.color.pinpad_character_disabled));
        // Note the argument order: the secondary flag comes before the primary one; this activity
        // becomes the keypad's RangeListener.
        keypadHolder = keypadView.buildKeypad(getNoPinFlagSecondary(), getNoPinFlag(), false, this);
        keypadFragment = keypadHolder.getDialogFragment();

        // Added with slide-up and slide-down animations; allowing state loss avoids an exception
        // if the layout callback fires after state is saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom);
        transaction.add(fragmentContainer.getId(), keypadFragment);
        transaction.commitAllowingStateLoss();

        // The overlay covers one key cell at the bottom of a 3x4 keypad grid.
        if (touchOverlay != null) {
            // For a 1080x1440 container the overlay becomes 360x360 (1080/3 by 1440/4), pinned to
            // the bottom.
            RelativeLayout.LayoutParams overLayParams = new RelativeLayout.LayoutParams(keypadWidth / 3, keypadHeight / 4);
            overLayParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            touchOverlay.setLayoutParams(overLayParams);
        }
    }

    /**
     * The simple pad gets the maximum length and the primary no-PIN flag, and reports through
     * pinListener rather than straight to this activity.
     */
    public final void showSimplePinFragment() {
        keypadFragment = new UnsecurePinPadFragment(InputLimits.MAX_LENGTH, getNoPinFlag(), pinListener);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom);
        transaction.add(fragmentContainer.getId(), keypadFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The default keeps the OK key enabled; subclasses may return another behavior before
     * setupKeypad runs.
     */
    public KeypadView.OkButtonBehavior getOkButtonBehavior() {
        return KeypadView.OkButtonBehavior.OK_BUTTON_ENABLED;
    }
}
