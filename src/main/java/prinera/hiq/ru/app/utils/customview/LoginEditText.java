package prinera.hiq.ru.app.utils.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PIN field of the PIN screens. The digits never reach it: the keypad only reports how many
 * digits are typed, and the field shows one dot per typed digit in a row of cellsNumber cells.
 */
public class LoginEditText extends EmojilessEditText {

  public int cellsNumber;
  public int filledCount;
  public boolean shouldDrawCursorWhenEmpty = true;

  public LoginEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LoginEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setCellsNumber(int cellsNumber) {
    this.cellsNumber = cellsNumber;
    setFilledCount(Math.min(filledCount, cellsNumber));
  }

  /**
   * Shows count dots; a count above the number of cells shows every cell filled.
   */
  public void setFilledCount(int count) {
    filledCount = Math.max(0, cellsNumber > 0 ? Math.min(count, cellsNumber) : count);
    StringBuilder dots = new StringBuilder();
    for (int i = 0; i < filledCount; i++) {
      dots.append('\u2022');
    }
    setText(dots);
    setCursorVisible(filledCount > 0 || shouldDrawCursorWhenEmpty);
  }

  public void setEnteredCount(int count) {
    setFilledCount(count);
  }

  public void setShouldDrawCursorWhenEmpty(boolean shouldDraw) {
    shouldDrawCursorWhenEmpty = shouldDraw;
    setCursorVisible(filledCount > 0 || shouldDrawCursorWhenEmpty);
  }

  public void clearInput() {
    setFilledCount(0);
  }

  public void clear() {
    clearInput();
  }

  public void resetInput() {
    clearInput();
  }
}
