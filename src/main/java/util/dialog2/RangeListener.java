/*
 * Callback contract for a job reporting start, progress, size changes, completion, errors and
 * start/end CopyableKey range updates.
 */
package util.dialog2;

import util.model.CopyableKey;

public interface RangeListener {

    void onRangeChanged(CopyableKey startKey, CopyableKey endKey);

    void showError(String error);

    void onFinish();

    void onProgress(int progress);

    void onSizeChanged(int previousSize, int newSize);

    void onStart2();
}
