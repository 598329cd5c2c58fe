/*
 * Callback contract for a job that reports start, progress, size changes, completion, errors and
 * start/end character lists.
 */
package util.dialog2;

import java.util.List;

public interface CharListener {

    void onCharsChanged(List<Character> startChars, List<Character> endChars);

    void showError(String error);

    void onStart();

    void onFinish();

    void onProgress(int progress);

    void onSizeChanged(int previousSize, int newSize);
}
