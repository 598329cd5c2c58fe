/*
 * Paints an action bar container's backgrounds as one drawable by reading the container's split
 * flag, stacked flag and background drawables on every draw and outline query, so later changes to
 * those fields show up on the next redraw without rebuilding this object. In split mode only the
 * split background is drawn and outlined. Otherwise the main background is drawn first, and the
 * stacked background is drawn over it when the container is stacked.
 */
package util.actionbar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public class ActionBarBackground extends Drawable {
    public final ActionBarContainer actionBarContainer;

    public ActionBarBackground(ActionBarContainer container) {
        actionBarContainer = container;
    }

    @Override
    public void draw(Canvas canvas) {
        if (actionBarContainer.mIsSplit) {
            if (actionBarContainer.mSplitBackground != null) {
                actionBarContainer.mSplitBackground.draw(canvas);
            }
        } else {
            if (actionBarContainer.mBackground != null) {
                actionBarContainer.mBackground.draw(canvas);
            }
            if (actionBarContainer.mStackedBackground != null && actionBarContainer.mIsStacked) {
                actionBarContainer.mStackedBackground.draw(canvas);
            }
        }
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Opacity is reported as UNKNOWN rather than worked out from whichever child drawables are
        // present.
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void getOutline(Outline outline) {
        if (actionBarContainer.mIsSplit) {
            if (actionBarContainer.mSplitBackground != null) {
                OutlineHelper.applyOutline(actionBarContainer.mSplitBackground, outline);
            }
        } else {
            // The outline comes only from the main background; the stacked background never adds
            // to it, even when it is drawn.
            if (actionBarContainer.mBackground != null) {
                OutlineHelper.applyOutline(actionBarContainer.mBackground, outline);
            }
        }
    }

    /**
     * Hands outline filling to the given drawable without a null check, so callers check first, as
     * getOutline does.
     */
    public static class OutlineHelper {
        public static void applyOutline(Drawable drawable, Outline outline) {
            drawable.getOutline(outline);
        }
    }
}
