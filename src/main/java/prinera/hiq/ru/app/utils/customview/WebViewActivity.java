/*
 * Shows the URL from the "url" extra in a JavaScript-enabled WebView and watches for navigation to
 * the app's ftn_scheme. When such a link is requested, the activity returns it to the caller as
 * the "url" extra with RESULT_OK and closes. Back closes the activity without setting a result.
 */
package prinera.hiq.ru.app.utils.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fi.poppankki.avain.R;

public class WebViewActivity extends Activity {

  public WebView webView;

  @SuppressLint("SetJavaScriptEnabled")
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.webview);

    webView = findViewById(R.id.webView);

    // getExtras returns null when the intent has no extras, so starting this activity without them
    // throws here.
    String link = getIntent().getExtras().getString("url");
    webView.setVerticalScrollbarOverlay(true);
    webView.setWebViewClient(new WebViewClient());

    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new WebViewClient() {
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {

        String ftnDeepLink = getString(R.string.ftn_scheme) + ":/";
        if (url.startsWith(ftnDeepLink)) {

          Intent intent = WebViewActivity.this.getIntent();
          intent.putExtra("url", url);
          setResult(RESULT_OK, intent);
          finish();

          // Returning true stops the WebView from loading the scheme link itself.
          return true;
        }
        return false;
      }
    });

    webView.loadUrl(link);

    try {
      webView.requestFocus();
    } catch (Exception e) {}
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
      finish();
      return true;
    }
    return false;
  }
}
