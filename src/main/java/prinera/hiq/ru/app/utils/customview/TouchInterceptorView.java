/*
 * View that reports each touch-down to an optional click listener, then declines the touch so the
 * gesture goes to other views.
 */
package prinera.hiq.ru.app.utils.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TouchInterceptorView extends View {
  public OnClickListener clickListener;

  public TouchInterceptorView(Context context, AttributeSet attrs) {
    super(context, attrs);

  }

  public TouchInterceptorView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      if (clickListener != null) {
        clickListener.onClick(this);
      }
      // Returning false on ACTION_DOWN means this view receives no later events of that gesture.
      return false;
    }
    return super.onTouchEvent(ev);
  }

  public void setTouchListener(OnClickListener listener) {
    clickListener = listener;
  }
}
