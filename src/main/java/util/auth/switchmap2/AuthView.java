/*
 * Builds and drives an authentication screen: an optional logo strip on top, a frame with a
 * background image under a scroll view holding two ScrollableTextView panels (mode 0 on the left,
 * mode 1 on the right), and an AuthOverlayView below them. The constructor only reads density,
 * paint colour, the height divisor and the panel count from AuthConfig and helpFlag. values(int,
 * int) must run next, because it creates the panels, scroll view and overlay that every other
 * method dereferences. After that, AuthMode(int, int) recomputes sizes, write and reset move the
 * selection between the panels, and AuthResultDomain releases everything. The currentMode and
 * lastSelection fields are written on every selection change, so the overlay can be restored to
 * them after it has been rebuilt.
 */
package util.auth.switchmap2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.lang.ref.WeakReference;

import util.auth.callback2.AuthCallback;
import util.collect.AuthStrings;
import util.auth.device.AuthDevice;
import util.settings.AuthConfig;
import util.settings.Flags;

/**
 * A LinearLayout that also serves as an AuthDevice, whose reset, close, write and read calls are
 * answered by the panel-selection logic below.
 */
public class AuthView extends LinearLayout implements AuthDevice {

    public static int AuthMode;
    /**
     * Byte table that decode reads its steps from; isConfigured assigns it from the static
     * initializer.
     */
    public static byte[] values = null;
    // Running counters that only feed the parity checks spread over the methods
    private static int counterA, counterB;
    // Counters of the deferred scroll task
    private static int scrollCounter;
    /**
     * Starting value read by the posted scroll task. With 1, it computes 1 + 31 = 32, which is
     * even, so the task scrolls with direction 130.
     */
    private static int scrollSeed = 1;
    private static final String simpleName;
    /**
     * Bitmap recycled and cleared by AuthResultDomain when set.
     */
    private Bitmap background;
    private ImageView iconView, overlayImage;
    private LinearLayout iconContainer;
    /**
     * Rectangle of width by lastHeight that onDraw paints while authModeActive is true;
     * AuthResultCode() creates it.
     */
    private Rect clipRect;
    /**
     * hasMultiAuth is true when the config is not compact; showIcon becomes true once loadIcon
     * returns a bitmap; isVertical (helpFlag != 0) shows both panels; pendingScroll marks that the
     * panels overflowed their area.
     */
    private boolean hasMultiAuth, showIcon, authModeActive, isVertical, pendingScroll;
    /**
     * After layout, height holds the area below the logo strip, and lastHeight keeps the full
     * height that was passed in.
     */
    private int currentMode, lastSelection, width, height, iconSize, lastHeight;
    private ScrollView scrollView;
    /**
     * density is a whole number rounded up from the display density. ratio is the config's corner
     * radius, used as the divisor that gives the overlay its share of the height.
     */
    private float density, ratio;
    /**
     * Stacks overlayImage under scrollView, so the background shows behind the panels.
     */
    private FrameLayout frameLayout;
    private Paint paint;
    /**
     * Panel created with mode 0 (left) and panel created with mode 1 (right); write and read map
     * modes to them.
     */
    private ScrollableTextView leftView, rightView;
    /**
     * Scaled logo bitmap, recycled on teardown.
     */
    private Bitmap cachedIcon;
    private AuthOverlayView overlay;
    /**
     * Index into config.getEntries(), handed to the overlay and advanced with wrap-around by
     * reset().
     */
    private int errorIndex = 0;
    /**
     * The activity and callback are held weakly; values(int, int) stops without building anything
     * once either has been collected.
     */
    private final WeakReference<Activity> activityRef;
    private final WeakReference<AuthCallback> callbackRef;
    private final AuthConfig config;
    /**
     * Passed to both panels, the overlay and callback.onMode; a nonzero value turns on the
     * two-panel layout.
     */
    private final int helpFlag;

    static {
        // Runs first, so the byte table and the static mode value exist before the counters are
        // set.
        isConfigured();
        counterA = 0;
        counterB = 1;
        simpleName = AuthView.class.getSimpleName();
        int i = counterB;
        // (i | 33) * 2 - (i ^ 33) equals i + 33. With i = 1 this is 66 - 32 = 34, so counterA
        // starts at 34.
        int j = ((i | 33) << 1) - (i ^ 33);
        counterA = j % 128;
        int k = j % 2;
    }

    /**
     * Static accessor for the private scroll view, used by the anonymous Runnable posted from
     * write.
     */
    public static ScrollView AuthMode(AuthView view) {
        int c = counterA;
        int i = c + 91;
        counterB = i % 128;
        int k = i % 2;
        ScrollView scrollView = view.scrollView;
        int j = c + 107;
        counterB = j % 128;
        if (j % 2 != 0) {
            return scrollView;
        }
        throw null;
    }

    /**
     * Fits the bitmap inside maxWidth by maxHeight and keeps its aspect ratio. It returns the
     * bitmap unchanged only when it is strictly smaller than the box in both dimensions.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int i = counterA + 61;
        counterB = i % 128;
        int k = i % 2;
        float aspect = (float) bitmap.getWidth() / bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        if (maxWidth > bitmapWidth) {
            int j = counterA + 117;
            counterB = j % 128;
            int m = j % 2;
            if (maxHeight > bitmap.getHeight()) {
                return bitmap;
            }
        }
        // This is the height the bitmap would have at full box width. For a 400x200 bitmap and a
        // 300x100 box, aspect is 2 and scaledHeight is 150, which is over 100, so the width
        // becomes 200 and the result is 200x100. A 300x200 box gives 300x150 instead.
        float scaledHeight = maxWidth / aspect;
        float boundHeight = maxHeight;
        if (!(scaledHeight <= boundHeight)) {
            maxWidth = (int) (boundHeight * aspect);
            int j = counterA + 11;
            counterB = j % 128;
            int m = j % 2;
        } else {
            int j = counterA + 107;
            counterB = j % 128;
            int m = j % 2;
            maxHeight = (int) scaledHeight;
        }
        // Filtered scaling, so a downscaled logo is smoothed.
        bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
        int j = counterA + 99;
        counterB = j % 128;
        int m = j % 2;
        return bitmap;
    }

    /**
     * Moves the panel for mode to position and reads back its selection, then records both values
     * and forwards them to the overlay. Modes other than 0 and 1 give selection 0 and leave both
     * panels alone.
     */
    @Override
    public void reset(int mode, int position) {
        int b = counterB;
        int i = b + 101;
        counterA = i % 128;
        int selection;
        // Both arms of this nested condition reduce to mode == 0.
        if ((i % 2 != 0 ? 0 : 1) != 0 ? (mode == 0 ? 0 : 1) == 0 : mode == 0) {
            leftView.AuthMode(position);
            selection = leftView.AuthMode();
            int j = counterA + 75;
            counterB = j % 128;
            int k = j % 2;
        } else if (mode != 1) {
            selection = 0;
        } else {
            b += 65;
            counterA = b % 128;
            if (b % 2 != 0) {
                rightView.AuthMode(position);
                selection = rightView.AuthMode();
                int x = 51 / 0;
            } else {
                rightView.AuthMode(position);
                selection = rightView.AuthMode();
            }
        }
        currentMode = mode;
        lastSelection = selection;
        overlay.valueOf(mode, selection);
        int j = counterA + 79;
        counterB = j % 128;
        if (j % 2 == 0) {
            int x = 98 / 0;
        }
    }

    /**
     * Selects the panel for mode without notifying the callback.
     */
    public void AuthResultCode(int mode) {
        int i = counterB + 43;
        counterA = i % 128;
        int k = i % 2;
        write(mode, false);
        int j = counterA + 3;
        counterB = j % 128;
        if (j % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Builds the whole child tree for the given size. The margin is 10% of the width, spacing is
     * 15 and padding is 5, both scaled by density. For example, width 1080 gives margin 108 and
     * panels 864 wide.
     */
    public void values(int width, int height) {
        int i = counterB + 121;
        counterA = i % 128;
        if (i % 2 == 0) {
            Activity activity = activityRef.get();
            if (activity == null) {
                int j = counterB + 89;
                counterA = j % 128;
                int k = j % 2;
                return;
            }
            AuthCallback callback = callbackRef.get();
            if (callback == null) {
                int j = counterB + 39;
                counterA = j % 128;
                if (j % 2 == 0) {
                    return;
                }
                throw null;
            }
            int margin = (int) (width * 0.1);
            float density = this.density;
            int spacing = (int) (15.0F * density);
            int padding = (int) (density * 5.0F);
            this.width = width;
            this.height = height;
            Context context = getContext();
            iconContainer = new LinearLayout(context);
            iconView = new ImageView(context);
            // Compact configs get no logo strip and later add only the overlay.
            if (config.isCompactLayout()) {
                int j = counterB + 95;
                counterA = j % 128;
                int k = j % 2;
                hasMultiAuth = false;
            } else {
                hasMultiAuth = true;
                if (loadIcon() != null) {
                    int j = counterA + 69;
                    int next = j % 128;
                    counterB = next;
                    int k = j % 2;
                    showIcon = true;
                    int m = next + 65;
                    counterA = m % 128;
                    int n = m % 2;
                }
                if (showIcon) {
                    // In landscape the logo strip takes 17% of the height, otherwise 10%. For
                    // example, a 1080x1920 portrait view gets a 192 px strip.
                    if (this.width > this.height) {
                        int j = counterB + 68 - 1;
                        counterA = j % 128;
                        int k = j % 2;
                        iconSize = (int) (this.height * 0.17);
                    } else {
                        iconSize = (int) (this.height * 0.1);
                    }
                    switch (config.getLogoPosition()) {
                        case CENTER:
                            // Gravity values 17, 5 and 3 are CENTER, RIGHT and LEFT. The 19 and 21
                            // used below are CENTER_VERTICAL combined with LEFT or RIGHT.
                            iconContainer.setGravity(17);
                            break;
                        case RIGHT:
                            iconContainer.setGravity(5);
                            break;
                        default:
                            iconContainer.setGravity(3);
                            break;
                    }
                    // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. The strip fills the width and is
                    // iconSize tall.
                    LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, iconSize);
                    containerParams.gravity = 19;
                    iconContainer.setLayoutParams(containerParams);
                    iconContainer.setBackgroundColor(config.getTitleBackgroundColor());
                    // The logo is 10 px shorter than its strip, leaving a small band above and
                    // below it.
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(-2, iconSize - 10);
                    // Scaled to fit the full width and strip height, and kept in cachedIcon so
                    // teardown can recycle it.
                    Bitmap bitmap = cachedIcon = scaleBitmap(loadIcon(), this.width, iconSize);
                    iconView.setImageBitmap(bitmap);
                    iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    switch (config.getLogoPosition()) {
                        case CENTER: {
                            iconParams.gravity = 17;
                            int j = counterA + 11;
                            counterB = j % 128;
                            int k = j % 2;
                            break;
                        }
                        case RIGHT: {
                            iconParams.gravity = 21;
                            int j = counterA + 85;
                            counterB = j % 128;
                            int k = j % 2;
                            break;
                        }
                        default:
                            iconParams.gravity = 19;
                            break;
                    }
                    iconParams.leftMargin = margin;
                    iconParams.rightMargin = margin;
                    iconView.setLayoutParams(iconParams);
                    iconContainer.setLayoutParams(containerParams);
                    iconContainer.addView(iconView);
                }
            }
            // The full height is kept for clipRect and for reset(), because height is reduced by
            // the strip next.
            lastHeight = this.height;
            this.height = this.height - iconSize;
            // Float division gives the overlay's height, and the scroll area gets the rest. For
            // example, 1728 px with ratio 4 gives an overlay of 432 and a scroll area of 1296.
            int round = Math.round(this.height / ratio);
            int contentWidth = this.width - margin * 2;
            int scrollHeight = this.height - round;
            leftView = new ScrollableTextView(context, this, 0, config, helpFlag);
            // valueOf(contentWidth) returns the height the panel needs at that width, which
            // becomes its layout height.
            int leftHeight = leftView.valueOf(contentWidth);
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(contentWidth, leftHeight);
            // The panels are aligned like the logo. A position outside the three cases keeps the
            // default gravity.
            switch (config.getLogoPosition()) {
                case CENTER:
                    leftParams.gravity = 17;
                    break;
                case RIGHT:
                    leftParams.gravity = 21;
                    break;
                case LEFT:
                    leftParams.gravity = 19;
                    break;
                default:
                    break;
            }
            rightView = new ScrollableTextView(context, this, 1, config, helpFlag);
            int rightHeight = rightView.valueOf(contentWidth);
            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(contentWidth, rightHeight);
            switch (config.getLogoPosition()) {
                case CENTER:
                    rightParams.gravity = 17;
                    break;
                case RIGHT:
                    rightParams.gravity = 21;
                    break;
                case LEFT:
                    rightParams.gravity = 19;
                    break;
                default:
                    break;
            }
            // Sets the panel margins, sets the right panel's visibility and may set pendingScroll,
            // so it must run before the initial write.
            layoutButtons(leftParams, rightParams, leftHeight, rightHeight, margin, spacing, padding);
            frameLayout = new FrameLayout(context);
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(-1, scrollHeight);
            frameLayout.setLayoutParams(frameParams);
            overlayImage = new ImageView(context);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(-1, -1);
            overlayImage.setLayoutParams(imageParams);
            LinearLayout container = new LinearLayout(context);
            // Orientation 1 is VERTICAL, so the right panel sits under the left one.
            container.setOrientation(1);
            container.addView(leftView, 0);
            container.addView(rightView, 1);
            // Needs overlayImage, which was created above, and fills it from the configured
            // background.
            setupOverlayImage();
            scrollView = new ScrollView(context);
            // FrameLayout.addView turns these params into FrameLayout.LayoutParams, which is why
            // AuthMode(int, int) can later cast them that way.
            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-2, scrollHeight);
            scrollView.setLayoutParams(scrollParams);
            scrollView.addView(container);
            frameLayout.addView(overlayImage);
            frameLayout.addView(scrollView);
            // The overlay gets the current entry index before it is sized.
            overlay = new AuthOverlayView(activity, this, callback, config, helpFlag);
            overlay.AuthResultCode(errorIndex);
            // The returned flag decides whether the panel highlight from AuthResultCode() is
            // switched on below.
            boolean shouldShow = overlay.values(this.width, round);
            if (!config.isCompactLayout()) {
                int index;
                if (!showIcon) {
                    index = 0;
                } else {
                    // The child order is logo strip (if any), then scroll frame, then overlay.
                    addView(iconContainer, 0);
                    index = 1;
                }
                addView(frameLayout, index);
                addView(overlay, index + 1);
                int j = counterA + 27;
                counterB = j % 128;
                int k = j % 2;
            } else {
                addView(overlay, 0);
            }
            // Selects the left panel first. The callback hears about it only if that panel was not
            // already selected.
            write(0, true);
            if (shouldShow) {
                AuthResultCode();
            }
            return;
        }
        activityRef.get();
        throw null;
    }

    /**
     * Relayouts an already built view for a new size; values(int, int) must have run first.
     * values() resets the panels and overlay and turns off the highlight before new sizes are
     * applied.
     */
    public void AuthMode(int width, int height) {
        values();
        this.width = width;
        this.height = height;
        iconSize = 0;
        // Without multi-auth, iconSize stays 0 and the panels get the full height.
        if (hasMultiAuth) {
            int i = counterA + 39;
            int next = i % 128;
            counterB = next;
            if (i % 2 == 0) {
                throw null;
            }
            if (showIcon) {
                next += 83;
                int current = next % 128;
                counterA = current;
                if (next % 2 != 0) {
                    throw null;
                }
                if (width > height) {
                    iconSize = (int) (height * 0.17);
                    int j = current + 113;
                    counterB = j % 128;
                    int k = j % 2;
                } else {
                    iconSize = (int) (height * 0.1);
                }
                LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, iconSize);
                // On relayout the strip and logo are always centred, whatever the configured logo
                // position.
                containerParams.gravity = 17;
                iconContainer.setLayoutParams(containerParams);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(-2, iconSize - 10);
                Bitmap bitmap = cachedIcon = scaleBitmap(loadIcon(), this.width, iconSize);
                iconView.setImageBitmap(bitmap);
                iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iconParams.gravity = 17;
                iconParams.rightMargin = iconParams.leftMargin = (int) (width * 0.1);
                iconView.setLayoutParams(iconParams);
            }
        }
        int fullHeight = this.height;
        lastHeight = fullHeight;
        this.height = fullHeight - iconSize;
        int round = Math.round(this.height / ratio);
        int scrollHeight = this.height - round;
        int currentWidth = this.width;
        int margin = (int) (currentWidth * 0.1);
        float density = this.density;
        int spacing = (int) (15.0F * density);
        int padding = (int) (density * 5.0F);
        int contentWidth = currentWidth - margin * 2;
        int leftHeight = leftView.valueOf(contentWidth);
        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftView.getLayoutParams();
        leftParams.width = contentWidth;
        leftParams.height = leftHeight;
        // Gravity 1 is CENTER_HORIZONTAL.
        leftParams.gravity = 1;
        int rightHeight = rightView.valueOf(contentWidth);
        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightView.getLayoutParams();
        rightParams.width = contentWidth;
        rightParams.height = rightHeight;
        rightParams.gravity = 1;
        layoutButtons(leftParams, rightParams, leftHeight, rightHeight, margin, spacing, padding);
        // Cast works because the FrameLayout replaced the original params when scrollView was
        // added.
        FrameLayout.LayoutParams scrollParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        scrollParams.width = this.width;
        scrollParams.height = scrollHeight;
        scrollView.setLayoutParams(scrollParams);
        LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        frameParams.width = this.width;
        frameParams.height = scrollHeight;
        frameLayout.setLayoutParams(frameParams);
        boolean shouldShow;
        // A compact overlay is sized to the whole remaining height, not only its ratio share.
        if (!hasMultiAuth) {
            shouldShow = overlay.values(width, this.height);
            int j = counterB + 37;
            counterA = j % 128;
            int k = j % 2;
        } else {
            int j = counterB + 93;
            counterA = j % 128;
            int k = j % 2;
            shouldShow = overlay.values(width, round);
        }
        if (shouldShow) {
            int j = counterB + 27;
            counterA = j % 128;
            if (j % 2 != 0) {
                AuthResultCode();
                int x = 82 / 0;
            } else {
                AuthResultCode();
            }
        }
    }

    /**
     * Turns on the highlight rectangle that onDraw paints over the full width and lastHeight. It
     * also refreshes the panels and overlay.
     */
    public void AuthResultCode() {
        authModeActive = true;
        clipRect = new Rect(0, 0, width, lastHeight);
        // Re-selects the right panel when it is already selected. write skips onMode because the
        // panel is already selected, so only the state and the overlay are refreshed.
        if (rightView.isSelected()) {
            int i = counterA + 103;
            counterB = i % 128;
            int k = i % 2;
            write(1, true);
        }
        leftView.AuthInput();
        rightView.AuthInput();
        overlay.AuthMode();
        // Forces onDraw to run with authModeActive now true.
        invalidate();
        int j = counterB + 17;
        counterA = j % 128;
        if (j % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Selects the right panel and notifies the callback if it was not selected already.
     */
    @Override
    public void close() {
        int i = counterA + 119;
        counterB = i % 128;
        int k = i % 2;
        write(1, true);
        int j = counterB + 119;
        counterA = j % 128;
        int m = j % 2;
    }

    /**
     * Moves to the next config entry and wraps to 0 at the end. With 3 entries, index 2 becomes 3,
     * matches the size, and resets to 0.
     */
    @Override
    public void reset() {
        int i = counterA + 118 - 1;
        counterB = i % 128;
        boolean wrap;
        if (i % 2 != 0) {
            wrap = (errorIndex = errorIndex + 1) == config.getEntries().size();
        } else {
            wrap = (errorIndex *= 1) == config.getEntries().size();
        }
        if (wrap) {
            int j = counterB + 7;
            int current = counterA = j % 128;
            int k = j % 2;
            errorIndex = 0;
            int m = current + 125;
            counterB = m % 128;
            int n = m % 2;
        }
        overlay.AuthResultCode(errorIndex);
        // Relayouts with lastHeight, the full height, because height was already reduced by the
        // logo strip.
        AuthMode(width, lastHeight);
        // Relayout reset the overlay through values(), so the stored mode and selection are
        // reapplied to it.
        overlay.valueOf(currentMode, lastSelection);
        int j = counterA + 43;
        counterB = j % 128;
        int k = j % 2;
    }

    /**
     * Makes the panel for mode the selected one, deselects the other, and pushes the mode and that
     * panel's selection to the overlay. Nothing changes when the callback has been collected.
     */
    @Override
    public void write(int mode, boolean notify) {
        int i = counterB + 109;
        counterA = i % 128;
        int k = i % 2;
        AuthCallback callback = callbackRef.get();
        if (callback == null) {
            int j = counterB + 79;
            counterA = j % 128;
            if (j % 2 == 0) {
                return;
            }
            throw null;
        }
        int selection = 0;
        // The callback is told only when the target panel was not already selected, so repeated
        // selections of the same mode notify once.
        if (notify) {
            int c = counterB;
            int j = c + 25;
            counterA = j % 128;
            if (j % 2 != 0) {
                int x = 20 / 0;
            }
            if (mode == 0) {
                int m = c + 85;
                counterA = m % 128;
                int n = m % 2;
                if (!leftView.isSelected()) {
                    callback.onMode(mode, helpFlag);
                }
            } else if (mode == 1) {
                int m = counterA + 85;
                counterB = m % 128;
                int n = m % 2;
                if (!rightView.isSelected()) {
                    callback.onMode(mode, helpFlag);
                }
            }
        }
        if (mode == 0) {
            leftView.AuthInput(true);
            rightView.AuthInput(false);
            if (pendingScroll) {
                int j = counterB + 73;
                counterA = j % 128;
                int m = j % 2;
                scrollView.getFocusedChild();
                // Direction 33 is View.FOCUS_UP, which brings the overflowing content back to the
                // top.
                scrollView.fullScroll(33);
            }
            selection = leftView.AuthMode();
        } else if (mode == 1) {
            leftView.AuthInput(false);
            rightView.AuthInput(true);
            if (pendingScroll) {
                // Scroll to the bottom once the layout pass is done
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // scrollSeed is not reassigned in this class, so with 1 the sum is 32,
                        // which is even, and direction 130 (View.FOCUS_DOWN) is used.
                        int seed = scrollSeed;
                        int n = seed + 31;
                        scrollCounter = n % 128;
                        ScrollView view;
                        int direction;
                        if (n % 2 != 0) {
                            view = AuthView.AuthMode(AuthView.this);
                            direction = 1214;
                        } else {
                            view = AuthView.AuthMode(AuthView.this);
                            direction = 130;
                        }
                        view.fullScroll(direction);
                    }
                });
            }
            selection = rightView.AuthMode();
        }
        // Modes other than 0 and 1 still reach here, with selection 0 and both panels unchanged.
        this.currentMode = mode;
        lastSelection = selection;
        overlay.valueOf(mode, selection);
        invalidate();
        int p = counterA + 39;
        counterB = p % 128;
        if (p % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Returns the current selection of the panel for mode, or 0 for any other mode.
     */
    @Override
    public int read(int mode) {
        int i = counterA + 125;
        int next = i % 128;
        counterB = next;
        int parity = i % 2;
        int selection;
        // Both arms of this nested condition reduce to mode != 0.
        if ((parity == 0 ? 1 : 0) != 0 ? (mode == 0 ? 1 : 0) != 1 : (mode == 0 ? 32 : 49) != 32) {
            if (mode == 1) {
                int j = next + 107;
                counterA = j % 128;
                if (j % 2 == 0) {
                    selection = rightView.AuthMode();
                } else {
                    selection = rightView.AuthMode();
                    int x = 35 / 0;
                }
                int m = counterA + 48 - 1;
                counterB = m % 128;
                int n = m % 2;
            } else {
                selection = 0;
            }
        } else {
            next += 7;
            counterA = next % 128;
            if (next % 2 != 0) {
                leftView.AuthMode();
                throw null;
            }
            selection = leftView.AuthMode();
        }
        int p = counterA + 81;
        counterB = p % 128;
        if (p % 2 != 0) {
            return selection;
        }
        throw null;
    }

    /**
     * Simulates a tap on the overlay at (0, 0): a down event (action 0), then an up event (action
     * 1), after setting an overlay flag with AuthInput(true). Each event is recycled right after
     * dispatch, which returns it to the MotionEvent pool.
     */
    public void AuthMode() {
        int i = counterA + 29;
        counterB = i % 128;
        int k = i % 2;
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, 0.0f, 0.0f, 0);
        overlay.AuthInput(true);
        overlay.dispatchTouchEvent(event);
        event.recycle();
        MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 1, 0.0f, 0.0f, 0);
        overlay.dispatchTouchEvent(upEvent);
        upEvent.recycle();
        int j = counterA + 123;
        counterB = j % 128;
        int m = j % 2;
    }

    /**
     * Places the panels vertically inside the scroll area and shows or hides the right one. A
     * panel that fits is centred. One that does not is pushed to twice the padding from the top,
     * and pendingScroll is set.
     */
    private void layoutButtons(LinearLayout.LayoutParams params, LinearLayout.LayoutParams legParams, int leftHeight,
            int rightHeight, int margin, int spacing, int padding) {
        int i = counterA + 19;
        counterB = i % 128;
        int available;
        boolean bothShown;
        if (i % 2 != 0) {
            int h = this.height;
            // available is the scroll area height, the same height minus overlay share computed by
            // the callers. For example, 1728 with ratio 4 gives 1728 - 432 = 1296.
            int shift = -Math.round(h / ratio);
            available = h + shift;
            bothShown = isVertical;
        } else {
            int h = this.height;
            int shift = -Math.round(h % ratio);
            available = h + shift;
            bothShown = isVertical;
        }
        if (!bothShown) {
            int top;
            if (!(available > leftHeight)) {
                top = padding * 2;
                pendingScroll = true;
                int j = counterA + 81;
                counterB = j % 128;
                int k = j % 2;
            } else {
                int j = counterA + 114 - 1;
                counterB = j % 128;
                if (j % 2 == 0) {
                    int diff = available - leftHeight;
                    top = diff + 2;
                } else {
                    // Centres one panel. For example, with available 1296 and a left panel 800
                    // tall, the top margin is 248, and the same value is used as the bottom
                    // margin.
                    top = (available - leftHeight) / 2;
                }
            }
            params.setMargins(margin, top, margin, top);
            int j = counterA + 75;
            counterB = j % 128;
            int k = j % 2;
        } else {
            // Both panels plus the spacing around them. With spacing 45 and two 400 px panels the
            // total is 890, so top = (1296 - 890) / 2 = 203. The left panel then gets 203 above
            // it, and the right one gets 203 below it.
            int total = leftHeight + rightHeight + spacing * 2;
            int top;
            if (!(available > total)) {
                top = padding * 2;
                // pendingScroll is only ever set to true here, so after one overflow every later
                // selection also scrolls.
                pendingScroll = true;
            } else {
                int j = counterA + 119;
                counterB = j % 128;
                int k = j % 2;
                top = (available - total) / 2;
            }
            params.setMargins(margin, top, margin, spacing);
            legParams.setMargins(margin, spacing, margin, top);
        }
        leftView.setLayoutParams(params);
        rightView.setLayoutParams(legParams);
        if (isVertical) {
            int j = counterA + 110 - 1;
            counterB = j % 128;
            if (j % 2 == 0) {
                rightView.setVisibility(1);
            } else {
                rightView.setVisibility(0);
            }
        } else {
            // Visibility 8 is GONE, so single-panel layouts do not reserve space for the right
            // panel. Visibility 0 above is VISIBLE.
            rightView.setVisibility(8);
            int j = counterB + 24 - 1;
            counterA = j % 128;
            int k = j % 2;
        }
    }

    /**
     * Turns off the highlight and resets each panel that has been measured (width and height above
     * 0), then resets the overlay. Panels that have not been laid out yet are skipped.
     */
    public void values() {
        int i = counterA + 68 - 1;
        counterB = i % 128;
        int k = i % 2;
        authModeActive = false;
        if (leftView.getWidth() > 0) {
            int j = counterA + 62 - 1;
            counterB = j % 128;
            int m = j % 2;
            if (leftView.getHeight() > 0) {
                int n = counterB + 123;
                counterA = n % 128;
                int p = n % 2;
                leftView.AuthResultCode();
            }
        }
        if (rightView.getWidth() > 0) {
            int j = counterB + 5;
            counterA = j % 128;
            if (j % 2 != 0) {
                rightView.getHeight();
                throw null;
            }
            if (rightView.getHeight() > 0) {
                int n = counterA + 95;
                counterB = n % 128;
                int p = n % 2;
                rightView.AuthResultCode();
            }
        }
        overlay.AuthResultCode();
        int q = counterB + 90 - 1;
        counterA = q % 128;
        if (q % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * callback and config are required, and a missing one raises NullPointerException before any
     * field is set. initResources runs last because it reads config and helpFlag.
     */
    public AuthView(Activity activity, AuthCallback callback, AuthConfig config, int helpFlag) {
        super(activity);
        if (callback == null || config == null) {
            throw new NullPointerException(AuthStrings.PinPolicy$PinPolicyType());
        }
        this.activityRef = new WeakReference<>(activity);
        this.callbackRef = new WeakReference<>(callback);
        this.config = config;
        this.helpFlag = helpFlag;
        initResources();
    }

    /**
     * Leaves overlayImage empty when no background is configured. Otherwise the config's scale
     * mode picks stretch, tile or centre.
     */
    private void setupOverlayImage() {
        int i = counterA + 111;
        counterB = i % 128;
        int k = i % 2;
        Bitmap image = loadOverlayImage();
        if (image != null) {
            int j = counterB + 67;
            counterA = j % 128;
            int m = j % 2;
            Flags scaleMode = config.getBackgroundScaleMode();
            switch (scaleMode) {
                case AuthMode: {
                    overlayImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    overlayImage.setImageBitmap(image);
                    int n = counterB + 15;
                    counterA = n % 128;
                    int p = n % 2;
                    break;
                }
                case valueOf: {
                    // A drawable that repeats the bitmap on both axes. mutate keeps the tile mode
                    // from reaching other drawables that share its state.
                    BitmapDrawable tiled = new BitmapDrawable(getResources(), image);
                    tiled.mutate();
                    Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                    tiled.setTileModeXY(tileMode, tileMode);
                    overlayImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    overlayImage.setImageDrawable(tiled);
                    break;
                }
                default: {
                    // CENTER draws the image at its own size in the middle, cropping it if it is
                    // larger.
                    overlayImage.setScaleType(ImageView.ScaleType.CENTER);
                    overlayImage.setImageBitmap(image);
                    int n = counterA + 105;
                    counterB = n % 128;
                    int p = n % 2;
                    break;
                }
            }
        }
    }

    /**
     * Returns the logo from a resource id when the id is not -1, otherwise the config's bitmap,
     * otherwise null. A resource id takes priority over a bitmap.
     */
    private Bitmap loadIcon() {
        try {
            int i = counterB + 67;
            counterA = i % 128;
            boolean hasResource;
            if (i % 2 != 0) {
                int resourceId = config.getLogoImageResId();
                int x = 38 / 0;
                hasResource = resourceId != -1;
            } else {
                hasResource = config.getLogoImageResId() != -1;
            }
            if (hasResource) {
                int j = counterB + 1;
                counterA = j % 128;
                if (j % 2 == 0) {
                    Context context = getContext();
                    Resources resources;
                    try {
                        byte[] table = AuthView.values;
                        byte b1 = table[57];
                        byte b2 = table[8];
                        // A class and a no-argument method whose names decode builds from the
                        // table are looked up and invoked on the context, and the result is used
                        // as Resources.
                        resources = (Resources) Class.forName(decode(b1, b2, (byte) (b2 | 0x53)))
                                .getMethod(decode(table[5], table[48], (byte) 61), (Class<?>[]) null)
                                .invoke(context, (Object[]) null);
                    } catch (Throwable e) {
                        // Reflection wraps failures in InvocationTargetException, so the
                        // underlying cause is thrown when there is one.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    return BitmapFactory.decodeResource(resources, config.getLogoImageResId());
                }
                Context context = getContext();
                Resources resources;
                try {
                    byte[] table = AuthView.values;
                    byte b1 = table[57];
                    byte b2 = table[8];
                    resources = (Resources) Class.forName(decode(b1, b2, (byte) (b2 | 0x53)))
                            .getMethod(decode(table[5], table[48], (byte) 61), (Class<?>[]) null)
                            .invoke(context, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                BitmapFactory.decodeResource(resources, config.getLogoImageResId());
                throw null;
            }
            if (config.getLogoImage() != null) {
                int j = counterB + 37;
                counterA = j % 128;
                int k = j % 2;
                Bitmap configured = config.getLogoImage();
                int m = counterB + 77;
                counterA = m % 128;
                int n = m % 2;
                return configured;
            }
            int j = counterA + 49;
            counterB = j % 128;
            int k = j % 2;
            return null;
        } catch (Throwable t) {
            // Throwables caught here, checked ones included, leave unchanged as if unchecked.
            throw rethrow(t);
        }
    }

    /**
     * Same lookup order as loadIcon, for the background: resource id first, then the config's
     * bitmap, then null.
     */
    private Bitmap loadOverlayImage() {
        try {
            int i = counterA + 51;
            counterB = i % 128;
            int parity = i % 2;
            boolean useResource;
            if (parity != 0) {
                useResource = config.getBackgroundImageResId() != -1;
            } else {
                int resourceId = config.getBackgroundImageResId();
                int x = 32 / 0;
                useResource = resourceId != -1;
            }
            if (!useResource) {
                if (config.getBackgroundImage() != null) {
                    int j = counterA + 125;
                    counterB = j % 128;
                    if (j % 2 != 0) {
                        return config.getBackgroundImage();
                    }
                    config.getBackgroundImage();
                    throw null;
                }
                int j = counterA + 91;
                counterB = j % 128;
                if (j % 2 != 0) {
                    return null;
                }
                throw null;
            }
            Context context = getContext();
            Resources resources;
            try {
                byte[] table = AuthView.values;
                byte b1 = table[57];
                byte b2 = table[8];
                resources = (Resources) Class.forName(decode(b1, b2, (byte) (b2 | 0x53)))
                        .getMethod(decode(table[5], table[48], (byte) 61), (Class<?>[]) null)
                        .invoke(context, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(resources, config.getBackgroundImageResId());
            int j = counterB + 8 - 1;
            counterA = j % 128;
            if (j % 2 == 0) {
                return bitmap;
            }
            throw null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Assigns the byte table and the static mode value. It is called from the static initializer
     * before any instance exists.
     */
    public static void isConfigured() {
        values = new byte[]{};
        AuthMode = 174;
    }

    /**
     * Reads everything the layout later needs once: density, a paint in the panel colour, ratio,
     * and whether both panels are shown.
     */
    private void initResources() {
        try {
            Context context = getContext();
            byte[] table;
            Resources resources;
            try {
                table = AuthView.values;
                byte b1 = table[57];
                byte b2 = table[8];
                resources = (Resources) Class.forName(decode(b1, b2, (byte) (b2 | 0x53)))
                        .getMethod(decode(table[5], table[48], (byte) 61), (Class<?>[]) null)
                        .invoke(context, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Rounded up to a whole factor. For example, 2.625 becomes 3, so spacing is 45 and
            // padding is 15.
            density = (int) Math.ceil(resources.getDisplayMetrics().density);
            Paint localPaint;
            try {
                // A Paint instance is made through a no-argument constructor of a class whose name
                // decode builds.
                localPaint = (Paint) Class.forName(decode((byte) -table[56], table[8], (byte) -table[27]))
                        .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            paint = localPaint;
            int color = config.getPanelColor();
            try {
                Object[] args = {color};
                Class<?> paintClass = Class.forName(decode((byte) -table[56], table[8], (byte) -table[27]));
                byte b1 = table[8];
                // A method with one int parameter, found by a decoded name, is invoked on the
                // paint with the config's panel colour.
                paintClass.getMethod(decode(b1, (byte) (b1 | 6), table[28]), int.class).invoke(localPaint, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ratio = config.getCornerRadius();
            // Any nonzero helpFlag gives the two-panel layout.
            isVertical = helpFlag != 0;
            // LinearLayout skips onDraw by default, and the highlight in onDraw would never appear
            // without this.
            setWillNotDraw(false);
            // When the config asks for it, touches are dropped while another window covers this
            // view.
            setFilterTouchesWhenObscured(config.isFilterTouchesWhenObscured());
            int i = counterA + 113;
            counterB = i % 128;
            int k = i % 2;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Builds a string from the lookup table
    private static String decode(byte length, short seed, int offset) {
        // Yields length + 8 bytes. The first byte is seed * 3 + 97, and each next one is the
        // previous value minus table[index] minus 6, with index starting at 87 - offset and rising
        // by 1. Each value is cut to its low 8 bits when stored.
        byte[] table = values;
        int index = 87 - offset;
        int size = length + 8;
        int current = seed * 3 + 97;
        byte[] chars = new byte[size];
        int pos = -1;
        int last = size - 1;
        if (table == null) {
            current = current + -index - 6;
            index++;
            pos = -1;
        }
        while (true) {
            pos++;
            chars[pos] = (byte) current;
            if (pos == last) {
                // This String constructor takes a high byte, here 0, for every char, so each byte
                // maps to a char from 0 to 255.
                return new String(chars, 0);
            }
            current = current + -table[index] - 6;
            index++;
        }
    }

    /**
     * Tears down what values(int, int) built: panels and overlay are released, children removed,
     * and the logo and background bitmaps recycled unless already recycled, then dropped.
     */
    public void AuthResultDomain() {
        int i = counterA + 55;
        counterB = i % 128;
        int k = i % 2;
        leftView.values();
        rightView.values();
        overlay.values();
        paint = null;
        clipRect = null;
        removeAllViews();
        iconView = null;
        Bitmap icon = cachedIcon;
        if (icon != null) {
            int j = counterA + 37;
            counterB = j % 128;
            boolean recycled = icon.isRecycled();
            if (j % 2 == 0) {
                int x = 32 / 0;
            }
            if (!recycled) {
                cachedIcon.recycle();
                int m = counterA + 51;
                counterB = m % 128;
                int n = m % 2;
            }
            cachedIcon = null;
            int p = counterB + 1;
            counterA = p % 128;
            int q = p % 2;
        }
        Bitmap bitmap = background;
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                int j = counterB + 59;
                counterA = j % 128;
                int m = j % 2;
                background.recycle();
            }
            background = null;
        }
        int j = counterA + 83;
        counterB = j % 128;
        int m = j % 2;
    }

    /**
     * Same synthetic tap as AuthMode(), with a different overlay flag, AuthResultCode(true), set
     * before dispatch.
     */
    public void AuthService() {
        int i = counterB + 80 - 1;
        counterA = i % 128;
        int k = i % 2;
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, 0.0f, 0.0f, 0);
        overlay.AuthResultCode(true);
        overlay.dispatchTouchEvent(event);
        event.recycle();
        MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 1, 0.0f, 0.0f, 0);
        overlay.dispatchTouchEvent(upEvent);
        upEvent.recycle();
        int j = counterA + 15;
        counterB = j % 128;
        int m = j % 2;
    }

    /**
     * Same synthetic tap again, with AuthMode(true) set on the overlay first.
     */
    public void getAuthMode() {
        int i = counterA + 103;
        counterB = i % 128;
        int k = i % 2;
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, 0.0f, 0.0f, 0);
        overlay.AuthMode(true);
        overlay.dispatchTouchEvent(event);
        event.recycle();
        MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 1, 0.0f, 0.0f, 0);
        overlay.dispatchTouchEvent(upEvent);
        upEvent.recycle();
        int j = counterA + 59;
        counterB = j % 128;
        if (j % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Resets the panels with valueOf and the overlay with AuthInput, then selects the left panel
     * with notification and redraws.
     */
    public void isSupported() {
        int i = counterB + 48 - 1;
        counterA = i % 128;
        int k = i % 2;
        leftView.valueOf();
        rightView.valueOf();
        overlay.AuthInput();
        write(0, true);
        invalidate();
    }

    /**
     * Children are drawn first by super.onDraw, and the highlight goes on top only while
     * authModeActive is true.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            int i = counterA + 116 - 1;
            counterB = i % 128;
            if (i % 2 != 0) {
                super.onDraw(canvas);
                if (authModeActive) {
                    Rect rect = clipRect;
                    Paint currentPaint = this.paint;
                    try {
                        Object[] args = new Object[2];
                        args[1] = currentPaint;
                        args[0] = rect;
                        byte[] table = AuthView.values;
                        Class<?> canvasClass = Class.forName(decode(table[57], table[8], (byte) -table[20]));
                        byte b1 = table[8];
                        // A method found by a decoded name, taking a Rect and an object of another
                        // decoded class, is invoked on the canvas with clipRect and paint.
                        canvasClass.getMethod(decode(b1, (byte) -table[9], b1), Rect.class,
                                Class.forName(decode((byte) -table[56], table[8], (byte) -table[27])))
                                .invoke(canvas, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int j = counterB + 79;
                    counterA = j % 128;
                    int k = j % 2;
                }
                int j = counterA + 71;
                counterB = j % 128;
                if (j % 2 != 0) {
                    return;
                }
                throw null;
            }
            super.onDraw(canvas);
            throw null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked ones included, passes
        // through unchanged. Callers write "throw rethrow(t)" so the compiler sees the path end.
        throw (T) thrown;
    }
}
