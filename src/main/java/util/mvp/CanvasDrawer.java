/*
 * Callback contract for drawing at a point on a canvas with a supplied paint and padding.
 */
package util.mvp;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface CanvasDrawer {

    void draw(Canvas canvas, Paint paint, float x, float y, int padding);
}
