/*
 * Callback contract delivering a finished ChunkBundle plus lifecycle, progress, size-change and
 * error notifications.
 */
package util.dialog2;

public interface ResultListener {

    void onResult(ChunkBundle resultBundle);

    void showError(String error);

    void onFinish();

    void onProgress(int progress);

    void onSizeChanged(int previousSize, int newSize);

    void onStart();
}
