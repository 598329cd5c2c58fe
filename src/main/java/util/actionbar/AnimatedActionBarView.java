/*
 * Base view group for action-bar-style bars. It resolves a themed context from the actionBarTheme
 * attribute and offers helpers that measure children and place them in a horizontal run from
 * either edge. It also fades itself in or out with a tracked animation: animateVisibility cancels
 * any running fade, then the shared listener records the new animator and its target visibility.
 * When the fade starts the view becomes visible, and when it ends without a cancel the target
 * visibility is applied and the tracking is cleared. The touch and hover handlers return true for
 * every event.
 */
package util.actionbar;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;

import util.res.StyleableAttrs;
import util.res.ThemeAttr;
import util.view.AnimatorListener;
import util.view.ViewAnimator;
import util.view.ViewCompat;

public abstract class AnimatedActionBarView extends ViewGroup {

    /**
     * This is either a wrapper carrying the actionBarTheme style, when the theme resolves that
     * attribute to a nonzero resource id, or the constructor's own context.
     */
    public final Context themedContext;
    public ActionMenuView actionMenuView;
    public ActionMenuPresenter actionMenuPresenter;
    public int contentHeight;
    /**
     * Cleared only when an animation ends without being cancelled, so a cancelled animation stays
     * referenced here until another one finishes.
     */
    public ViewAnimator currentAnimation;
    /**
     * Set when the superclass leaves a DOWN unhandled, so the rest of that gesture skips the
     * superclass; it is reset on DOWN, UP and CANCEL.
     */
    public boolean touchIntercepted;
    /**
     * Hover counterpart: set when the superclass leaves HOVER_ENTER unhandled, and cleared on
     * HOVER_ENTER, HOVER_EXIT and CANCEL.
     */
    public boolean hoverIntercepted;

    /**
     * One listener serves every fade, and init rebinds it each time, so its target and cancelled
     * flag describe only the latest animation.
     */
    public final VisibilityAnimListener animListener = new VisibilityAnimListener();

    public AnimatedActionBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedValue outValue = new TypedValue();
        // With resolveRefs true the attribute's references are followed; a zero resource id means
        // there is no theme to wrap, so the plain context is kept.
        if (context.getTheme().resolveAttribute(ThemeAttr.actionBarTheme, outValue, true) &&
            outValue.resourceId != 0) {
            this.themedContext = new ContextThemeWrapper(context, outValue.resourceId);
            return;
        }
        this.themedContext = context;
    }

    /**
     * Moves a running x position by stackSize in the layout direction: offset 100 and size 30 give
     * 130, or 70 when reverse is true.
     */
    public static int offset(int currentOffset, int stackSize, boolean reverse) {
        return reverse ? currentOffset - stackSize : currentOffset + stackSize;
    }

    /**
     * Measures the child with an AT_MOST width of availableWidth and returns the width left after
     * the child and the spacing, clamped at zero. For example, 200 available with a 150-wide child
     * and spacing 10 leaves 40, while a 195-wide child leaves 0.
     */
    public int measureChild(View child,
                            int availableWidth,
                            int parentHeightMeasureSpec,
                            int stackSpacing) {
        child.measure(
            MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST),
            parentHeightMeasureSpec);
        return Math.max(0, availableWidth - child.getMeasuredWidth() - stackSpacing);
    }

    /**
     * Lays the child out at its measured size, centred vertically in the content band. It starts
     * at offset and grows right, or ends at offset and grows left when reverse is true, and
     * returns the signed width to add to offset.
     */
    public int positionChild(View child,
                             int offset,
                             int contentTop,
                             int contentHeight,
                             boolean reverse) {
        final int width = child.getMeasuredWidth();
        final int height = child.getMeasuredHeight();

        // Integer division puts any odd pixel below the child: a content height of 56 and a child
        // height of 41 give contentTop + 7.
        final int childTop = contentTop + (contentHeight - height) / 2;

        if (reverse) {
            child.layout(
                offset - width,
                childTop,
                offset,
                childTop + height);
        } else {
            child.layout(
                offset,
                childTop,
                offset + width,
                childTop + height);
        }
        // A width of 48 returns -48 when reverse is true, so adding the result to offset gives the
        // next edge in either direction.
        return reverse ? -width : width;
    }

    public ViewAnimator animateVisibility(final int visibility, long duration) {
        final ViewAnimator current = currentAnimation;
        // Any running fade is cancelled before the new one is set up; both fades share one
        // listener, whose cancelled flag is cleared again only in onAnimationStart.
        if (current != null) {
            current.cancel();
        }
        final ViewAnimator anim;
        if (visibility == VISIBLE) {
            // Alpha is reset to 0 only when the view is not yet visible, so an already visible bar
            // fades in from its current alpha instead of jumping to 0.
            if (getVisibility() != VISIBLE) {
                setAlpha(0f);
            }
            anim = ViewCompat.animate(this).alpha(1f);
            anim.setDuration(duration);
            anim.setListener(animListener.init(anim, visibility));
        } else {
            // Hiding leaves the visibility unchanged for now; the target is applied in
            // onAnimationEnd once the fade completes.
            anim = ViewCompat.animate(this).alpha(0f);
            anim.setDuration(duration);
            anim.setListener(animListener.init(anim, visibility));
        }
        return anim;
    }

    public int getAnimatedVisibility() {
        // While an animation is tracked, this reports the visibility the animation is heading to:
        // during a fade out the view is still VISIBLE but the hidden target is returned.
        return currentAnimation != null ? animListener.targetVisibility : getVisibility();
    }

    public int getContentHeight() {
        return contentHeight;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The bar height is read again from the default style on every configuration change,
        // because resources can differ per configuration; getLayoutDimension falls back to 0.
        final TypedArray a = getContext().obtainStyledAttributes(null, StyleableAttrs.attrs,
            ThemeAttr.defaultStyle, 0);
        setContentHeight(a.getLayoutDimension(StyleableAttrs.height, 0));
        a.recycle();

        // The presenter is optional; when one is set it also receives the new configuration.
        if (actionMenuPresenter != null) {
            actionMenuPresenter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onHoverEvent(final MotionEvent motionEvent) {
        final int action = motionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_HOVER_ENTER) {
            hoverIntercepted = false;
        }

        // If the superclass ignored the HOVER_ENTER, the later hover events of that sequence
        // bypass it until the next enter.
        if (!hoverIntercepted) {
            boolean handled = super.onHoverEvent(motionEvent);
            if (action == MotionEvent.ACTION_HOVER_ENTER && !handled) {
                hoverIntercepted = true;
            }
        }

        if (action == MotionEvent.ACTION_HOVER_EXIT ||
            action == MotionEvent.ACTION_CANCEL) {
            hoverIntercepted = false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        final int action = motionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchIntercepted = false;
        }

        if (!touchIntercepted) {
            boolean handled = super.onTouchEvent(motionEvent);
            if (action == MotionEvent.ACTION_DOWN && !handled) {
                touchIntercepted = true;
            }
        }


        // The flag is also cleared when a gesture ends, so an event stream that lacks a fresh DOWN
        // still reaches the superclass.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchIntercepted = false;
        }
        return true;
    }

    public void setContentHeight(int height) {
        contentHeight = height;
        // Requesting layout makes the new height take effect on the next measure and layout pass.
        requestLayout();
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a real change cancels the running fade; setting the current value again leaves the
        // fade running.
        if (visibility != getVisibility()) {
            final ViewAnimator current = currentAnimation;
            if (current != null) {
                current.cancel();
            }
            super.setVisibility(visibility);
        }
    }

    /**
     * Callbacks shared by every fade. They call super.setVisibility directly, so applying a target
     * skips this class's override and does not cancel the animation that is finishing.
     */
    public class VisibilityAnimListener implements AnimatorListener {
        public boolean cancelled = false;
        public int targetVisibility;

        @Override
        public void onAnimationCancel(View view) {
            // Marking the cancel makes the following end callback apply nothing and leave
            // currentAnimation set.
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(View view) {
            if (cancelled) {
                return;
            }
            currentAnimation = null;
            AnimatedActionBarView.super.setVisibility(targetVisibility);
        }

        @Override
        public void onAnimationStart(View view) {
            // Forces VISIBLE at the start so the fade can be seen, even when fading in from
            // hidden. The cancelled flag is reset here because the listener is reused.
            AnimatedActionBarView.super.setVisibility(VISIBLE);
            cancelled = false;
        }

        /**
         * Called for each new fade: it records the animator and the target visibility, then
         * returns itself so it can be passed straight to setListener.
         */
        public VisibilityAnimListener init(ViewAnimator animation, int visibility) {
            currentAnimation = animation;
            targetVisibility = visibility;
            return this;
        }
    }
}
