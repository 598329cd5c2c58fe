/*
 * Text field that rejects any inserted text containing a surrogate or other-symbol character, a
 * range that covers most emoji. Both constructors install the filter through setFilters, which
 * replaces any filters set earlier, such as one from android:maxLength. Each edit is accepted or
 * dropped whole: a single matching character discards the entire insertion.
 */
package prinera.hiq.ru.app.utils.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import util.mvp.Marker;

public class EmojilessEditText extends AppCompatEditText {

  public EmojilessEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    installEmojiFilter();
  }

  public EmojilessEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    installEmojiFilter();
  }

  public void setDismissKeyboardListener(Marker markers) {

  }

  /**
   * Being final, this method cannot be overridden, so the call from the constructors always runs
   * this version.
   */
  public final void installEmojiFilter() {
    InputFilter[] filters = {new EmojiFilter()};
    setFilters(filters);
  }

  public class EmojiFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
        int dstart, int dend) {

      // Only the inserted range is scanned. For example, pasting "hi" followed by an emoji hits a
      // surrogate at index 2, and the whole paste becomes empty.
      for (int i = start; i < end; i++) {
        int type = Character.getType(source.charAt(i));
        if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
          return "";
        }
      }

      return null; // keep original
    }
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      if (event.getAction() == KeyEvent.ACTION_UP) {
      }
    }

    return super.onKeyPreIme(keyCode, event);
  }
}
