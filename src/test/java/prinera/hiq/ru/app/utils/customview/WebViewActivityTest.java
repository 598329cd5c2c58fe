/*
 * Launches WebViewActivity with a "url" extra and checks that its layout holds the webView view
 * and that the Robolectric shadow of that WebView records the given URL as the last one loaded.
 */
package prinera.hiq.ru.app.utils.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fi.poppankki.avain.R;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

  @Test
  public void inflatesItsLayoutAndLoadsTheGivenUrl() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
        .putExtra("url", "https://localhost/authorize");
    WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

    assertNotNull(activity.findViewById(R.id.webView));
    // The test lives in the activity's package, so it can read the webView field directly.
    assertEquals("https://localhost/authorize", shadowOf(activity.webView).getLastLoadedUrl());
  }
}
