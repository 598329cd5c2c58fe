/*
 * Hosts an AuthView inside a DialogFragment and sizes it to the screen. A caller first passes a
 * callback, config and view mode to attach, which sets the attached flag that verify, resume,
 * detach, setMode and release check. onCreateView then builds the AuthView from those values, and
 * the public actions forward to it while it exists. In windowed mode the dialog is sized from the
 * config's width and height ratios of the display, and the pixel sizes are written back into the
 * config. In full-screen mode the view's measured size is used instead, and layout listeners
 * re-run this sizing once the view's size changes.
 */
package util.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

import util.auth.callback2.AuthCallback;
import util.settings.AuthConfig;
import util.settings.AuthState;
import util.collect.AuthStrings;
import util.auth.switchmap2.AuthView;

public class AuthDialogFragment extends DialogFragment {
   private static int authCounter = 1;
   /**
    * decode subtracts this from every shifted char. The static initializer sets it to 65 through
    * initDecodeKey.
    */
   private static int decodeKey;
   private static final String TAG;
   // Counters updated throughout; their parity selects between branches.
   private static int stateCounter;
   private AuthConfig config;
   /**
    * Pixel width given to the AuthView in windowed mode. onCreateView seeds it from the config's
    * width scale and updateLayout recomputes it.
    */
   private int layoutWidth;
   private AuthView view;
   private int layoutHeight;
   /**
    * Controls what setMode accepts. A value of 0 allows only mode 0, and any other value allows
    * modes 0 and 1.
    */
   private int viewMode;
   /**
    * The callback is held weakly, so the fragment does not keep it alive. Once it has been
    * collected, get() yields null, and onCreateView passes that null on to the AuthView as is.
    */
   private WeakReference<AuthCallback> callbackRef;
   private Activity activity;
   /**
    * Set only by attach. A fragment recreated by the system starts with false here, which is how
    * onCreateView tells it apart.
    */
   private boolean attached = false;

   static {
      // Runs before TAG and the counter so that decodeKey already holds 65 when any decode call is
      // made.
      initDecodeKey();
      TAG = AuthDialogFragment.class.getSimpleName();
      int counter = authCounter + 19;
      stateCounter = counter % 128;
   }

   public static void watchLayout(AuthDialogFragment fragment) {
      int counter = stateCounter + 43;
      authCounter = counter % 128;
      boolean odd = counter % 2 != 0;
      fragment.addLayoutListener();
      if (odd) {
         return;
      }
      throw null;
   }

   public static AuthView viewOf(AuthDialogFragment fragment) {
      int base = authCounter;
      int counter = base + 61;
      stateCounter = counter % 128;
      AuthView current = fragment.view;
      if (counter % 2 != 0) {
         int trap = 60 / 0;
      }
      base += 7;
      stateCounter = base % 128;
      if (base % 2 == 0) {
         return current;
      }
      throw null;
   }

   public static Activity activityOf(AuthDialogFragment fragment) {
      int base = authCounter;
      int counter = base + 121;
      stateCounter = counter % 128;
      Activity current = fragment.activity;
      int next = base + 29;
      stateCounter = next % 128;
      return current;
   }

   public void attach(AuthCallback callback, AuthConfig config, int viewMode) {
      int counter = stateCounter + 85;
      authCounter = counter % 128;
      if (counter % 2 == 0) {
         throw null;
      }
      // Both arguments are required. viewMode is not range-checked here; setMode is where its
      // value starts to matter.
      if (callback == null || config == null) {
         throw new NullPointerException(AuthStrings.nullArgumentMessage());
      }
      this.callbackRef = new WeakReference<>(callback);
      this.config = config;
      this.viewMode = viewMode;
      this.attached = true;
      int next = authCounter + 47;
      stateCounter = next % 128;
      if (next % 2 != 0) {
         int trap = 71 / 0;
      }
   }

   public void verify() throws UnsupportedOperationException {
      int counter = stateCounter + 103;
      authCounter = counter % 128;
      if (!this.attached) {
         throw new UnsupportedOperationException(AuthStrings.notAttachedMessage());
      }
      // A config whose state is UNSUPPORTED rejects verification before anything reaches the view.
      if (this.config.getAuthState() == AuthState.UNSUPPORTED) {
         throw new UnsupportedOperationException(AuthStrings.verifyUnsupportedMessage());
      }
      AuthView current = this.view;
      // A null view means onCreateView has not run yet or onDestroy has cleared it. The request is
      // then dropped without an exception, and the same holds in resume, detach, setMode and
      // release.
      if (current != null) {
         current.AuthService();
         int next = authCounter + 115;
         stateCounter = next % 128;
      }
   }

   public void resume() throws UnsupportedOperationException {
      int counter = stateCounter + 35;
      authCounter = counter % 128;
      if (counter % 2 == 0) {
         throw null;
      }
      if (!this.attached) {
         throw new UnsupportedOperationException(AuthStrings.notAttachedMessage());
      }
      // Resuming is only allowed when the config reports multiple entries.
      if (!this.config.hasMultipleEntries()) {
         throw new UnsupportedOperationException(AuthStrings.resumeUnsupportedMessage());
      }
      AuthView current = this.view;
      if (current != null) {
         current.AuthMode();
      }
      int next = stateCounter + 27;
      authCounter = next % 128;
      if (next % 2 == 0) {
         int trap = 29 / 0;
      }
   }

   public void detach() {
      int counter = stateCounter;
      int step = counter + 105;
      authCounter = step % 128;
      if (!this.attached) {
         throw new UnsupportedOperationException(AuthStrings.notAttachedMessage());
      }
      AuthView current = this.view;
      if (current != null) {
         counter += 55;
         authCounter = counter % 128;
         boolean even = counter % 2 == 0;
         current.getAuthMode();
         if (even) {
            throw null;
         }
      }
      int next = authCounter + 97;
      stateCounter = next % 128;
      if (next % 2 == 0) {
         return;
      }
      throw null;
   }

   public void setMode(int mode) {
      int counter = stateCounter + 7;
      authCounter = counter % 128;
      if (counter % 2 == 0) {
         throw null;
      }
      if (!this.attached) {
         throw new UnsupportedOperationException(AuthStrings.notAttachedMessage());
      }
      // A compact layout locks the mode, and this check comes before the mode value is looked at.
      if (this.config.isCompactLayout()) {
         throw new IllegalArgumentException(AuthStrings.modeLockedMessage());
      }
      // Example: with viewMode 2, mode 1 passes and mode 3 fails as invalid. With viewMode 0, mode
      // 1 fails as not supported.
      if (this.viewMode != 0) {
         if (mode != 0 && mode != 1) {
            throw new IllegalArgumentException(AuthStrings.invalidModeMessage());
         }
      } else if (mode != 0) {
         throw new IllegalArgumentException(AuthStrings.modeNotSupportedMessage());
      }
      AuthView current = this.view;
      if (current != null) {
         current.AuthResultCode(mode);
         int step = stateCounter + 83;
         authCounter = step % 128;
      }
      int next = authCounter + 93;
      stateCounter = next % 128;
   }

   // Decodes an encoded string: shifts each char, rotates, and optionally reverses the result.
   private static String decode(int rotation, int key, String encoded, boolean reverse, int length) {
      int counter = stateCounter + 25;
      authCounter = counter % 128;
      if (counter % 2 == 0) {
         throw null;
      }
      // Builds the output char by char from the encoded input, then optionally rotates it left by
      // rotation places and reverses it. The length argument, not the input length, fixes the
      // result size.
      char[] chars = encoded != null ? encoded.toCharArray() : null;
      char[] result = new char[length];
      int index = 0;
      while (index < length) {
         int step = authCounter + 27;
         stateCounter = step % 128;
         if (step % 2 != 0) {
            result[index] = (char) (key >>> chars[index]);
            result[index] = (char) (result[index] << decodeKey);
            index += 25;
            continue;
         }
         // Example: an input char of value 10 with key 175 gives 10 + 175 - 65 = 120.
         result[index] = (char) (chars[index] + key);
         result[index] = (char) (result[index] - decodeKey);
         index++;
      }
      if (rotation > 0) {
         char[] copy = new char[length];
         System.arraycopy(result, 0, copy, 0, length);
         // This is a left rotation. For length 6 and rotation 1, split is 5, so copy[0] lands at
         // the end and copy[1..5] fill the front: ABCDEF becomes BCDEFA.
         int split = length - rotation;
         System.arraycopy(copy, 0, result, split, rotation);
         System.arraycopy(copy, rotation, result, 0, split);
      }
      // Reversal happens after rotation, so BCDEFA from the example above becomes AFEDCB.
      if (reverse) {
         char[] reversed = new char[length];
         for (int i = 0; i < length; i++) {
            int step = authCounter + 21;
            stateCounter = step % 128;
            reversed[i] = result[length - i - 1];
         }
         result = reversed;
      }
      return new String(result);
   }

   public static void initDecodeKey() {
      decodeKey = 65;
   }

   public static void applyLayout(AuthDialogFragment fragment) {
      int counter = stateCounter + 91;
      authCounter = counter % 128;
      fragment.updateLayout();
      if (counter % 2 != 0) {
         int next = authCounter + 115;
         stateCounter = next % 128;
         if (next % 2 == 0) {
            return;
         }
      }
      throw null;
   }

   private void updateLayout() {
      WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      Dialog dialog = this.getDialog();
      // Windowed mode needs a live dialog to size. Otherwise the view's own measured size is
      // reported to the config instead.
      if (!this.config.isFullScreen() && dialog != null) {
         Window window = dialog.getWindow();
         params.copyFrom(window.getAttributes());
         // -2 is WRAP_CONTENT, so the window fits the view sized below. Gravity 17 centres it.
         params.width = -2;
         params.height = -2;
         window.setAttributes(params);
         window.setGravity(17);
         WindowManager windowManager = (WindowManager) this.activity.getSystemService(decode(1, 175, "", true, 6).intern());
         DisplayMetrics metrics = new DisplayMetrics();
         windowManager.getDefaultDisplay().getMetrics(metrics);
         int heightPixels = metrics.heightPixels;
         double screenWidth = metrics.widthPixels;
         // The size is taken as a fraction of the display. Example: a 1080-pixel-wide screen with
         // a width ratio of 0.8 gives 864.
         this.layoutWidth = (int) (this.config.getWidthRatio() * screenWidth);
         double screenHeight = heightPixels;
         this.layoutHeight = (int) (this.config.getHeightRatio() * screenHeight);
         // On a 0.75-density display in portrait, the ratios are replaced by a fixed 70 percent.
         // Example: a 480-pixel width becomes 336.
         if (this.activity.getResources().getDisplayMetrics().density == 0.75
               && this.activity.getResources().getConfiguration().orientation == 1) {
            int step = stateCounter + 121;
            int next = authCounter = step % 128;
            this.layoutWidth = (int) (screenWidth * 0.7);
            this.layoutHeight = (int) (screenHeight * 0.7);
            int after = next + 83;
            stateCounter = after % 128;
         }
         // The computed size is pushed to the view's layout params before the config and the
         // view's AuthMode are told about it.
         ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
         layoutParams.width = this.layoutWidth;
         layoutParams.height = this.layoutHeight;
         this.view.setLayoutParams(layoutParams);
         // The config may reject a size with IllegalArgumentException. That is swallowed, so the
         // config keeps its old scale while the view still gets the new size.
         try {
            this.config.setHeightScale((float) this.layoutHeight);
            this.config.setWidthScale((float) this.layoutWidth);
         } catch (IllegalArgumentException ignored) {
         }
         this.view.AuthMode(this.layoutWidth, this.layoutHeight);
         // The key listener is installed again on each windowed layout pass. Because it replaces
         // the previous one, only one is ever active.
         dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
               // Back key closes the hosting activity.
               if (keyCode == 4) {
                  AuthDialogFragment.activityOf(AuthDialogFragment.this).finish();
                  return true;
               }
               return false;
            }
         });
      } else {
         // Zero sizes, as seen before the first layout, are not passed to the config. If the
         // config throws, the view's AuthMode call is skipped too.
         try {
            if (this.view.getHeight() > 0) {
               this.config.setHeightScale((float) this.view.getHeight());
            }
            if (this.view.getWidth() > 0) {
               this.config.setWidthScale((float) this.view.getWidth());
            }
            this.view.AuthMode(this.view.getWidth(), this.view.getHeight());
         } catch (IllegalArgumentException ignored) {
         }
      }
      // Forces the new params and sizes to be measured and drawn on the next frame.
      this.view.requestLayout();
      this.view.invalidate();
   }

   @TargetApi(16)
   private void addLayoutListener() {
      int counter = stateCounter + 107;
      authCounter = counter % 128;
      if (counter % 2 != 0) {
         if (this.view == null) {
            return;
         }
      } else {
         AuthView current = this.view;
         int trap = 44 / 0;
         if (current == null) {
            return;
         }
      }
      // The current size is the baseline. The listener below acts only when the view differs from
      // it.
      final int initialHeight = this.view.getHeight();
      final int initialWidth = this.view.getWidth();
      this.view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
         @Override
         public void onGlobalLayout() {
            if (AuthDialogFragment.viewOf(AuthDialogFragment.this) != null) {
               int height = AuthDialogFragment.viewOf(AuthDialogFragment.this).getHeight();
               int width = AuthDialogFragment.viewOf(AuthDialogFragment.this).getWidth();
               // The three cases reduce to height or width differing from the baseline. Example: a
               // baseline of 0x0 followed by a layout at 800x600 triggers it.
               if (height != initialHeight && width != initialWidth || height != initialHeight && width == initialWidth
                     || height == initialHeight && width != initialWidth) {
                  // The listener removes itself before re-applying the layout, so each
                  // registration causes at most one updateLayout. Without this, the layout it
                  // triggers would fire it again.
                  AuthDialogFragment.viewOf(AuthDialogFragment.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                  AuthDialogFragment.applyLayout(AuthDialogFragment.this);
               }
            }
         }
      });
      int next = stateCounter + 95;
      authCounter = next % 128;
   }

   @Override
   public void onConfigurationChanged(Configuration configuration) {
      int counter = authCounter + 109;
      stateCounter = counter % 128;
      super.onConfigurationChanged(configuration);
      // The double negation leaves the check as plain full-screen. In full-screen mode the new
      // size is only known after the next layout pass, so a listener waits for it.
      if (!!this.config.isFullScreen()) {
         this.addLayoutListener();
      }
      this.updateLayout();
      int next = authCounter + 19;
      stateCounter = next % 128;
      if (next % 2 != 0) {
         int trap = 36 / 0;
      }
   }

   @Override
   public void onCreate(Bundle bundle) {
      int counter = stateCounter + 93;
      authCounter = counter % 128;
      counter %= 2;
      super.onCreate(bundle);
      // A retained instance keeps attached, config and callbackRef across configuration changes,
      // so onCreateView can rebuild the view without a new attach.
      this.setRetainInstance(true);
      counter = stateCounter + 83;
      authCounter = counter % 128;
      if (counter % 2 != 0) {
         return;
      }
      throw null;
   }

   @Override
   @TargetApi(11)
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.activity = this.getActivity();
      if (this.activity == null) {
         throw new IllegalStateException(AuthStrings.noActivityMessage());
      }
      if (!this.attached) {
         // Recreated by the system without its config and callback: the host attaches a new one.
         this.dismissAllowingStateLoss();
         return null;
      }
      // Windowed mode seeds the config's scales from the display ratios before the view exists.
      // updateLayout later refines them against the real dialog window.
      if (!this.config.isFullScreen()) {
         WindowManager windowManager = (WindowManager) this.activity.getSystemService(decode(1, 175, "", true, 6).intern());
         DisplayMetrics metrics = new DisplayMetrics();
         windowManager.getDefaultDisplay().getMetrics(metrics);
         int heightPixels = metrics.heightPixels;
         int widthPixels = metrics.widthPixels;
         try {
            this.config.setWidthScale((float) (int) (widthPixels * this.config.getWidthRatio()));
            this.config.setHeightScale((float) (int) (heightPixels * this.config.getHeightRatio()));
         } catch (IllegalArgumentException ignored) {
         }
         Dialog dialog = this.getDialog();
         if (dialog != null) {
            int counter = stateCounter + 7;
            authCounter = counter % 128;
            if (counter % 2 != 0) {
               // The dialog title bar is removed with FEATURE_NO_TITLE. requestFeature must come
               // before the window content is set, which is why it is done here in onCreateView.
               dialog.getWindow().requestFeature(1);
               // 8192 is FLAG_SECURE, which keeps the dialog's content out of screenshots and
               // non-secure displays.
               dialog.getWindow().setFlags(8192, 8192);
            } else {
               dialog.getWindow().requestFeature(1);
               dialog.getWindow().setFlags(1275, 19284);
            }
         }
         int next = authCounter + 39;
         stateCounter = next % 128;
      } else {
         // In full-screen mode there is no separate dialog window to flag, so the host activity's
         // window is marked secure instead.
         this.activity.getWindow().setFlags(8192, 8192);
      }

      // These values come from the config, which the windowed branch has just filled. In
      // full-screen mode they are whatever the config already held.
      this.layoutWidth = (int) this.config.getWidthScale();
      this.layoutHeight = (int) this.config.getHeightScale();
      this.view = new AuthView(this.activity, this.callbackRef.get(), this.config, this.viewMode);
      this.view.setOrientation(1);
      // The view receives its starting size before any layout pass. The listeners then correct it
      // once a real size is known.
      this.view.values(this.layoutWidth, this.layoutHeight);
      this.addLayoutListener();
      if (this.view != null) {
         // Every layout change registers a fresh global layout listener, with the size at that
         // moment as its baseline.
         this.view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View changed, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
               AuthDialogFragment.watchLayout(AuthDialogFragment.this);
            }
         });
      }

      AuthView created = this.view;
      int counter = authCounter + 49;
      stateCounter = counter % 128;
      return created;
   }

   @Override
   public void onDestroy() {
      int counter = stateCounter + 77;
      authCounter = counter % 128;
      counter %= 2;
      // The view is told to finish before the reference is dropped. From here on, the public
      // actions find a null view and do nothing.
      if (this.view != null) {
         this.view.AuthResultDomain();
      }
      this.view = null;
      super.onDestroy();
      counter = authCounter + 55;
      stateCounter = counter % 128;
      counter %= 2;
   }

   public void release() {
      int counter = authCounter + 49;
      stateCounter = counter % 128;
      if (counter % 2 != 0) {
         boolean isAttached = this.attached;
         int trap = 63 / 0;
         if (!isAttached) {
            throw new UnsupportedOperationException(AuthStrings.notAttachedMessage());
         }
      } else if (!this.attached) {
         throw new UnsupportedOperationException(AuthStrings.notAttachedMessage());
      }

      // As in detach, only the attached check guards this call; the config is not consulted.
      AuthView current = this.view;
      if (current != null) {
         current.isSupported();
         int step = stateCounter + 39;
         authCounter = step % 128;
      }
      int next = authCounter + 33;
      stateCounter = next % 128;
   }
}
