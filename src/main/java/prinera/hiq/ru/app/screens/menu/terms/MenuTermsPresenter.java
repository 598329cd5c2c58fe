/*
 * Downloads a document over HTTP on an AsyncTask, buffers it in memory and hands it to the view as
 * a PDF body through the Moxy view state. loadDocument shows the loader and starts the task. The
 * background step records either a body or an error, and publishProgress then delivers that result
 * on the main thread. onPostExecute only drops the task reference. errorMessage keeps the last
 * failure's text for the view.
 */
package prinera.hiq.ru.app.screens.menu.terms;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import prinera.hiq.ru.app.application.App;

import util.errors.HttpClientFactory;
import util.errors.PreferenceStore;
import util.terms.TermsView;

@InjectViewState
public class MenuTermsPresenter extends MvpPresenter<TermsView> {

    @Inject
    public PreferenceStore repository;

    public final String termsTag = "TERMS";
    /**
     * Empty until a load fails. It may then become null if the exception carries no message.
     */
    public String errorMessage = "";
    /**
     * Clearing this only drops the reference; a running task keeps going and still delivers its
     * result.
     */
    public DownloadTask downloadTask;

    public MenuTermsPresenter() {
        App.getDiComponent().injectMenuTerms(this);
    }

    public final void clearDownloadTask() {
        downloadTask = null;
    }

    public void reset() {
        clearDownloadTask();
        getViewState().hideLoading();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * showLoading is queued before the task starts, so the loader is visible during the download.
     * Each call replaces the previous task reference.
     */
    public void loadDocument(String url, int pageType) {
        getViewState().showLoading();

        downloadTask = new DownloadTask(pageType, url);
        downloadTask.execute();
    }

    public void onBackClicked() {
        getViewState().goBack();
        // Reset runs after navigation, so hideLoading is still queued for the view state.
        reset();
    }

    /**
     * On success body is set; on any exception error is set instead.
     */
    public class DownloadTask extends AsyncTask<Void, Void, Void> {

        public int type;
        public String url;
        public ResponseBody body = null;
        public Throwable error = null;

        public DownloadTask(int type, String url) {
            this.type = type;
            this.url = url;
        }

        @Override
        public Void doInBackground(Void... params) {
            // A new client is built for each download.
            OkHttpClient client = HttpClientFactory.createHttpClient();
            try {
                final String link = url;
                new StringBuilder().append("link = ").append(link);

                Request request = new Request.Builder()
                        .url(link)
                        .build();


                Response response = client.newCall(request).execute();
                // A non-2xx answer, for example 404, becomes IOException "HTTP 404" and takes the
                // error path.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                InputStream inputStream = response.body().byteStream();

                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                int nRead;
                // Reads in chunks of 1 MiB until read returns -1, so the whole document is held in
                // memory.
                byte[] data = new byte[1024 * 1024];

                while ((nRead = inputStream.read(data)) != -1) {
                    buffer.write(data, 0, nRead);
                }

                buffer.flush();

                inputStream.close();

                // A successful answer is relabelled as application/pdf, regardless of its own type.
                body = ResponseBody.create(MediaType.parse("application/pdf"), buffer.toByteArray());
                body.close();

            } catch (Exception e) {
                error = e;
                new StringBuilder().append("Error 3. + ").append(error.getMessage());
            }
            // Both this message and the later onPostExecute go to the main-thread handler in
            // order, so the result is delivered before the task reference is cleared.
            publishProgress();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            onDownloadFinished();
        }

        /**
         * A null body means the background step failed, and error holds the cause.
         */
        @Override
        public void onProgressUpdate(Void... values) {
            if (body != null) {
                deliverBody(body);
            } else {
                deliverError(error);
            }
        }

        @Override
        public void onCancelled() {
            onDownloadFinished();
        }
    }

    private void onDownloadFinished() {
        clearDownloadTask();
    }

    /**
     * The loader is hidden before showNavigation, which shows the no-internet dialog and leaves
     * the screen.
     */
    public final void onLoadFailed(Throwable error) {
        errorMessage = error.getLocalizedMessage();
        error.printStackTrace();
        getViewState().hideLoading();
        getViewState().showNavigation();
    }

    /**
     * hideLoading makes the PDF view visible before the document is loaded into it.
     */
    public final void onLoadSucceeded(ResponseBody body) {
        getViewState().hideLoading();
        getViewState().showPdf(body);
    }

    private void deliverBody(final ResponseBody body) {
        onLoadSucceeded(body);
    }

    private void deliverError(final Throwable error) {
        onLoadFailed(error);
    }
}
